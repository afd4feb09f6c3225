/*
 * Downloads a URL into a directory with OkHttp and reports progress, completion and errors through
 * a DownloadListener. getInstance lazily builds one shared instance whose single OkHttpClient
 * serves every download. download enqueues the request and returns the Call at once, and the
 * listener methods then run on OkHttp's callback thread, not on the caller's. The file is named
 * after the part of the URL after the last slash and is written into dir, which is created first
 * when external storage is mounted.
 */
package app.ads;

import android.os.Environment;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    private static FileDownloader instance;
    private final OkHttpClient client;

    private FileDownloader() {
        this.client = new OkHttpClient();
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return instance;
    }

    private String fileNameFrom(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * The listener is called without a null check, so it must not be null; the returned Call can
     * be cancelled through OkHttp.
     */
    public Call download(final String url, final String dir, DownloadListener listener) {
        final Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures and cancellations arrive here, and only the exception
                // message, which may be null, is passed on.
                listener.onError(e.getMessage());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                byte[] bytes = new byte[2048];
                int len = 0;
                FileOutputStream fileOutputStream = null;
                try {
                    // A non-2xx status closes the response and throws, so the catch below reports
                    // it through onError with text such as "HTTP 404".
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    createDirIfMissing(dir);
                    inputStream = response.body().byteStream();
                    long total = response.body().contentLength();
                    // An existing file with the same name is overwritten, because FileOutputStream
                    // opens it for a truncating write.
                    File file = new File(dir, fileNameFrom(url));
                    fileOutputStream = new FileOutputStream(file);
                    long current = 0;
                    // The loop stops when the byte count reaches contentLength or when the stream
                    // ends. When the length is unknown, contentLength is -1, so only the end of
                    // the stream stops it.
                    while (current != total) {

                        len = inputStream.read(bytes);

                        if (len == -1) break;

                        fileOutputStream.write(bytes, 0, len);

                        current += len;

                        // The percentage is computed in float. With a total of 8192, after two
                        // 2048-byte reads current is 4096 and progress is 50. Progress is reported
                        // after every chunk, so the same value can repeat.
                        listener.onProgress((int) (current * 1.0f / total * 100));
                    }
                    fileOutputStream.flush();

                    listener.onComplete(file);

                } catch (Exception e) {
                    listener.onError(e.getMessage());
                } finally {
                    // Errors while closing are ignored; the listener has already been told the
                    // result by then.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
        return call;
    }

    /**
     * Creates dir with its parents only when external storage is mounted. Otherwise nothing is
     * created, and if dir is missing, opening the output file throws and the download reports
     * onError.
     */
    private void createDirIfMissing(String dir) {
        String directoryName = Environment.getExternalStorageState();
        if (directoryName.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(dir);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (!file.exists()) {
                file.mkdirs();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
    }

    public interface DownloadListener {

        void onProgress(int currentProgress);

        void onComplete(File file);

        void onError(String error);
    }
}
