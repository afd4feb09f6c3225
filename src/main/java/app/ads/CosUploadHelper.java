package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Uploads a feedback screenshot to the cloud object store. The store's bucket and host are hidden
 * strings that this build does not hold, so an upload fails (onError on the main thread) with the
 * file left where it is.
 */
public final class CosUploadHelper {
    /** The store is not configured in this build. */
    public static final int ERROR_NOT_CONFIGURED = -1;
    /** The file to upload does not exist. */
    public static final int ERROR_NO_FILE = -2;

    public interface UploadCallback {
        void onSuccess2(String remoteUrl);

        void onError(int code, String error);
    }

    private CosUploadHelper() {
    }

    public static void upload2(Activity activity, String path, final UploadCallback callback) {
        final int code;
        final String error;
        if (TextUtils.isEmpty(path) || !new java.io.File(path).isFile()) {
            code = ERROR_NO_FILE;
            error = "file not found: " + path;
        } else {
            code = ERROR_NOT_CONFIGURED;
            error = "upload host not configured";
        }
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
