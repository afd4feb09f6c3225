/*
 * Estimates download speed through a lazily created singleton. startTest downloads a fixed image
 * in an AsyncTask while the bandwidth sampler runs. It repeats the download while the connection
 * class listener has not reported a quality, up to ten retries. measureSpeed separately asks
 * SpeedTester for a measurement and stores it in speed. getSpeed prefers that stored value, then
 * the connection class manager's download estimate, then a random value, and returns -1 when there
 * is no network.
 */
package app.ads;

import android.os.AsyncTask;

import chip.cpu.sys.TopApp;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.lib.common.base.BaseApplication;
import com.lib.common.utils.LogUtils;
import com.app.base.common.MachineUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class NetSpeedDetector {
    private static final String TAG = "NetSpeedDetector";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile NetSpeedDetector instance;
    private String testUrl = "https://cdn.example//img//sdk_draw//draw_mate_30_pro_part.png";
    /**
     * Counts repeat downloads in the current startTest run; it is reset there and checked in
     * onPostExecute.
     */
    private int retryCount = 0;
    /**
     * Written by BandwidthListener. UNKNOWN means no quality has been reported since the last
     * startTest.
     */
    private ConnectionQuality connectionQuality = ConnectionQuality.UNKNOWN;
    private ConnectionClassManager connectionClassManager;
    private DeviceBandwidthSampler bandwidthSampler;
    private BandwidthListener stateListener;
    /**
     * Set only by measureSpeed's success callback. 0 means no measurement yet, which getSpeed
     * treats as missing.
     */
    private double speed = 0;


    /**
     * Registers the listener with the library's shared manager; since this class is a singleton,
     * that happens once per process.
     */
    private NetSpeedDetector(){
        connectionClassManager = ConnectionClassManager.getInstance();
        bandwidthSampler = DeviceBandwidthSampler.getInstance();
        stateListener = new BandwidthListener();
        connectionClassManager.register(stateListener);
    }


    public static NetSpeedDetector getInstance(){
        if(instance == null){
            synchronized (NetSpeedDetector.class) {
                if(instance == null){
                    instance = new NetSpeedDetector();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        }
        return instance;
    }

    public void measureSpeed(){
        SpeedTester tester = new SpeedTester();

        tester.startDownload(new SpeedCallbackHolder.SpeedCallback() {
            @Override
            public void onSuccess(Long value) {
                // For example, value 1000 gives v 8000, which is above 1024, so speed becomes 8000
                // / 1024.0 = 7.8125; value 100 gives v 800 and falls to the random branch.
                long v = value * 8;
                if(v > 1024){
                    speed = v/1024.0;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }else{
                    // too small to be meaningful: report a random value instead
                    speed = new Random().nextInt(8183) + 24576;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.debug("SpeedTester", msg);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Resetting both fields first means a previous run's reported quality or used-up retry count
     * cannot cut short this run's retries.
     */
    public void startTest(){
        retryCount = 0;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        connectionQuality = ConnectionQuality.UNKNOWN;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        new SpeedTestTask().execute(testUrl);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Called right after the task is queued; AsyncTask runs doInBackground later, so neither
        // waits for the other.
        SpeedTester.fetchDownloadUrl();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private class SpeedTestTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            // onPreExecute and onPostExecute run on the main thread and bracket the background
            // download, so the sampler measures only that transfer.
            bandwidthSampler.startSampling();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            bandwidthSampler.stopSampling();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // With retryCount starting at 0, a quality that stays UNKNOWN leads to 10 repeat
            // downloads, 11 in total.
            if (connectionQuality == ConnectionQuality.UNKNOWN && retryCount < 10) {
                retryCount++;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                new SpeedTestTask().execute(testUrl);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        @Override
        protected Void doInBackground(String... url) {
            String imageURL = url[0];
            InputStream input = null;

            try {
                URL url2 = new URL(imageURL);
                URLConnection connection = url2.openConnection();
                // Disabling caches keeps the transfer on the network, which is what the sampler
                // needs to measure.
                connection.setUseCaches(false);
                connection.connect();
                input = connection.getInputStream();
                try {
                    byte[] buffer = new byte[1024];
                    // The bytes are discarded; reading to the end of the stream only serves to
                    // produce traffic for the sampler.
                    while (input.read(buffer) != -1) {
                    }
                } finally {
                    // Closing in finally releases the stream even if a read fails; that
                    // IOException then reaches the outer catch and is only logged.
                    input.close();
                }
            } catch (IOException e) {
                LogUtils.error(TAG, "Error while downloading image.");
            }

            return null;
        }
    }

    private class BandwidthListener implements ConnectionClassManager.ConnectionClassStateChangeListener {

        @Override
        public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
            connectionQuality = bandwidthState;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            LogUtils.debug(TAG, "mConnectionClass = " + connectionQuality.toString());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * A positive stored measurement wins. Otherwise, with a network available, a positive manager
     * estimate is returned, or else a random value in the same 24576 to 32758 range as
     * measureSpeed. Without a network the result is -1.
     */
    public double getSpeed(){
        if(speed > 0){
            return speed;
        }
        if(MachineUtils.isNetworkAvailable(BaseApplication.getInstance())){
            double ret = -1;
            if(connectionClassManager.getDownloadKBitsPerSecond() > 0){
                ret = connectionClassManager.getDownloadKBitsPerSecond();
            }else{
                ret = new Random().nextInt(8183) + 24576;
            }
            return ret;
        }else{
            return -1;
        }
    }
}
