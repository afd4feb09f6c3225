/*
 * Measures download speed by timing how long a test file takes to download. The static
 * fetchDownloadUrl fetches a page from a configured URL on an io thread and stores the first
 * non-empty regex match in the shared downloadUrl. startDownload then uses that URL if set,
 * otherwise the remote-config URL, otherwise DEFAULT_URL. It downloads through FileDownloader,
 * deletes the file and reports bytes per second to the callback. The Call from the download is
 * kept in call so cancel can stop it. Blocks guarded by TopApp.sDebug1 only call into TopApp and
 * log; none of them reads or writes the values computed here.
 */
package app.ads;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;
import com.app.base.common.ConfigKeys;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 测速
 */
public class SpeedTester implements SpeedCallbackHolder {



    private static final String TAG = "SpeedTester";
    // 默认的测速url
    private static final String DEFAULT_URL = "http://speedtest.example/testfile";
    // 从网络获取到的测速url
    private static String downloadUrl;

    /**
     * Set by startDownload from FileDownloader's return value so cancel can stop the transfer;
     * each new startDownload overwrites it.
     */
    private Call call;

    /**
     * The subscription is not kept, hence the CheckResult suppression, so a started fetch cannot
     * be disposed. A failure reaches only the empty error consumer, which leaves downloadUrl
     * unchanged.
     */
    @SuppressLint("CheckResult")
    public static void fetchDownloadUrl() {
        // Both subscribeOn and observeOn use the io scheduler, so the network read, the pattern
        // match and the write to downloadUrl all run off the calling thread, and fetchDownloadUrl
        // returns at once.
        io.reactivex.Observable.<String>create(emitter -> {
            try {
                // Both the page address here and the pattern used below come from
                // ConfigKeys.getValue.
                URL url = new URL(ConfigKeys.getValue(""));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                InputStream in = url.openStream();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                InputStreamReader inReader = new InputStreamReader(in, "utf-8");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                BufferedReader buffReader = new BufferedReader(inReader);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                String line;
                StringBuilder result = new StringBuilder();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Reads the whole body line by line and re-adds a newline after each line, so the
                // pattern sees line breaks; a last line that had none gains one.
                while ((line = buffReader.readLine()) != null) {
                    result.append(line);
                    result.append("\n");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                // The readers are closed only on this path; an exception before here goes straight
                // to the catch.
                buffReader.close();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                in.close();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                inReader.close();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                final String regular = ConfigKeys.getValue("");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The pattern is compiled on every call from configuration text; an invalid
                // pattern throws, and the catch turns that into onError.
                Pattern pattern = Pattern.compile(regular);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                Matcher matcher = pattern.matcher(result.toString());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                String localMacthResult = null;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // find walks the matches in order and the loop stops at the first non-empty one,
                // so empty matches are passed over. If nothing matches, localMacthResult stays
                // null.
                while (matcher.find()) {
                    String str = matcher.group();
                    localMacthResult = str;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    if (!TextUtils.isEmpty(localMacthResult)) {
                        break;
                    }
                }
                // 返回第一个url数据
                emitter.onNext(localMacthResult);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                emitter.onComplete();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } catch (Exception e) {
                // Any failure while opening, reading, matching or emitting ends up here and is
                // passed to the subscriber's error handler.
                emitter.onError(e);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String url) throws Exception {
                                        // Written on an io thread; startDownload reads it later on
                                        // another io thread.
                                        downloadUrl = url;
                                        if (TopApp.sDebug1) {
                                            TopApp.disableHiddenWarningShow();
                                            LogUtils.debug("fuse", TopApp.getFuse());
                                            System.out.println("this is code for ***");
                                        }
                                        LogUtils.debug(TAG, "found download url = " + downloadUrl);
                                        if (TopApp.sDebug1) {
                                            TopApp.disableHiddenWarningShow();
                                            LogUtils.debug("fuse", TopApp.getFuse());
                                            System.out.println("this is code for ***");
                                        }
                                    }
                                }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * No setup happens here, so startDownload does not depend on it being called.
     */
    @Override
    public void prepare(final SpeedCallbackHolder.SpeedCallback callback) {

    }

    /**
     * Empty: it neither cancels the download nor clears call; only cancel touches call.
     */
    @SuppressLint("CheckResult")
    @Override
    public void release(final SpeedCallbackHolder.SpeedCallback callback) {
    }

    /**
     * Each call builds and subscribes a fresh Observable, so overlapping calls run overlapping
     * downloads and call holds only the most recent one. The subscription is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void startDownload(final SpeedCallbackHolder.SpeedCallback callback) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Long>() {

            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<Long> emitter) throws Exception {
                // The application context is needed only for getObbDir below.
                Context context = BaseApplication.getInstance();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The file goes to the external storage root by default, or to the app's OBB
                // directory when getObbDir returns non-null, and it is deleted once measured.
                String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (context.getObbDir() != null) {
                    fileStoreDir = context.getObbDir().getAbsolutePath();
                }
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                final String downloadTestUrl;

                // Logs both candidate URLs before choosing, which shows why a given source won.
                LogUtils.debug(TAG, "sDownloadTestUrl = " + downloadUrl,
                        "getDownloadSpeedTestUrl = " + RemoteConfigManager.getSpeedTestUrl());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // URL priority is the fetched downloadUrl, then the remote-config speed-test URL,
                // then DEFAULT_URL. TextUtils.isEmpty treats null and an empty string alike, so a
                // fetch that has not finished or has failed falls through to the next source.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    // 网络成功获取URL
                    downloadTestUrl = downloadUrl;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else if (!TextUtils.isEmpty(RemoteConfigManager.getSpeedTestUrl())) {
                    // 使用广告数据中默认的url
                    downloadTestUrl = RemoteConfigManager.getSpeedTestUrl();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // 使用本地配置的url
                    downloadTestUrl = DEFAULT_URL;
                }

                // Taken before the download is requested, so the measured time covers everything
                // from here until FileDownloader reports completion, not only the transfer.
                final long startTime = System.currentTimeMillis();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                LogUtils.debug(TAG, "download url = " + downloadTestUrl);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The Observable emits only from these listener callbacks: onComplete sends one
                // speed value, and onError sends the failure.
                call = FileDownloader.getInstance().download(downloadTestUrl, fileStoreDir, new FileDownloader.DownloadListener() {
                    @Override
                    public void onComplete(File file) {
                        long endTime = System.currentTimeMillis();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // Elapsed wall-clock milliseconds between the request and completion.
                        long timeConsuming = endTime - startTime;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // The size is read before the delete below, because File.length returns 0
                        // once the file is gone.
                        long fileSize = file.length();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // Bytes times 1000 divided by milliseconds gives bytes per second. For
                        // example, 2,000,000 bytes in 500 ms gives 2,000,000,000 / 500 = 4,000,000
                        // B/s. Long division truncates, so 1000 bytes in 3 ms gives 333,333.
                        long downloadSpeed = fileSize * 1000 / timeConsuming;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }

                        // The file is only a sample, so it is removed before the result is
                        // emitted.
                        FileUtils.deleteFile(file);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }

                        // One value, then completion, so the subscriber's onSuccess receives the
                        // speed once for each successful download.
                        emitter.onNext(downloadSpeed);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        emitter.onComplete();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }

                        // Logs the raw timings with the result, so a maintainer can check the
                        // division by hand.
                        LogUtils.debug(TAG, startTime, endTime, timeConsuming, fileSize, downloadSpeed + "B/S");
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Progress is only logged; the callback never receives it.
                        LogUtils.debug(TAG, "onDownloading", progress);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        // The error text is wrapped in a Throwable, so the subscriber can hand its
                        // message on to callback.onError.
                        emitter.onError(new Throwable(errorInfo));
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        LogUtils.debug(TAG, "onDownloadFailed", errorInfo);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                                    // Runs on an io thread because of observeOn, not on the thread
                                    // that called startDownload.
                                    @Override
                                    public void accept(Long speed) throws Exception {
                                        // A null callback is allowed, and the result is then
                                        // dropped.
                                        if (null != callback) {
                                            callback.onSuccess(speed);
                                        }
                                    }
                                }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Only the message reaches the callback, which here is the
                                // errorInfo string from FileDownloader or the message of any
                                // exception thrown while setting up the download.
                                if (null != callback) {
                                    callback.onError(throwable.getMessage());
                                }
                            }
                        });
    }

    @Override
    public void cancel() {
        // call is null until startDownload has started a download, so calling cancel before that
        // does nothing.
        if (null != call) {
            call.cancel();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
