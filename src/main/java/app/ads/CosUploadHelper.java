package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.to.base.network2.CosSign;
import com.to.base.network2.HttpResult;
import com.to.base.network2.PlatformApi;

/**
 * Uploads a feedback screenshot to the cloud object store with the temporary credentials that
 * PlatformApi.getCosSign answers (asked for on a worker thread). A failed answer or one without
 * credentials is reported with its own error; the store's bucket and host are hidden strings that
 * this build does not hold, so an upload with credentials fails too. Errors reach onError on the
 * main thread, with the file left where it is.
 */
public final class CosUploadHelper {
    /** The store is not configured in this build. */
    public static final int ERROR_NOT_CONFIGURED = -1;
    /** The file to upload does not exist. */
    public static final int ERROR_NO_FILE = -2;
    /** No temporary credentials: the platform's answer, or none before its trace id has come. */
    public static final int ERROR_NO_SIGN = -3;

    public interface UploadCallback {
        void onSuccess2(String remoteUrl);

        void onError(int code, String error);
    }

    private CosUploadHelper() {
    }

    public static void upload2(Activity activity, final String path, final UploadCallback callback) {
        if (TextUtils.isEmpty(path) || !new java.io.File(path).isFile()) {
            postError(callback, ERROR_NO_FILE, "file not found: " + path);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResult result = PlatformApi.getCosSign();
                CosSign sign = result != null && result.isSuccess() && result.total == 200
                        ? CosSign.parse(result.requestId) : null;
                if (sign == null || sign.getCosSignBo() == null) {
                    postError(callback, ERROR_NO_SIGN, result == null ? "no trace id"
                            : result.isSuccess() ? result.total + " " + result.data : result.code + " " + result.message);
                } else {
                    postError(callback, ERROR_NOT_CONFIGURED, "upload host not configured");
                }
            }
        }, "cos-upload").start();
    }

    private static void postError(final UploadCallback callback, final int code, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }
}
