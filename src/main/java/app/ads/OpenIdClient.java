/*
 * Fetches an open device identifier from a separate system service and reports it through a
 * DeviceIdCallback. connect checks that the service package is installed and binds to it. It then
 * computes this app's package name and a SHA-1 hex fingerprint of its first signing certificate,
 * waits up to ten seconds on bindLatch, and asks helper for the "OUID" value. Every connect call
 * ends in exactly one finish, which calls onSuccess with a non-empty id or onFailure otherwise.
 * packageName and signatureDigest are computed once and reused. bindLatch has count 1, so once
 * released, later waits return at once.
 */
package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class OpenIdClient {


    private DeviceIdCallback callback;
    private Context context;
    /**
     * Package-private. connect reads it after the wait, and null there counts as failure.
     */
    OpenIdHelper helper = null;

    private String packageName = null;
    private String signatureDigest = null;



    CountDownLatch bindLatch = new CountDownLatch(1);


    private ServiceConnection connection = new OpenIdServiceConnection(this);


    /**
     * Result of the last install check. It is false before any connect.
     */
    private boolean serviceAvailable = false;

    public final void unbind(Context context) {
        if (this.connection != null && context != null) {
            context.unbindService(this.connection);
        }
    }

    public final boolean isSupported() {
        return this.serviceAvailable;
    }

    /**
     * Returns "" when the digest, tag or package name is empty, when helper gives an empty or null
     * id, or on any throwable, including a null helper.
     */
    private String queryId(String tag) {
        try {
            if (!TextUtils.isEmpty(this.signatureDigest) && !TextUtils.isEmpty(tag)) {
                if (!TextUtils.isEmpty(this.packageName)) {
                    String id = this.helper.getOpenId(this.packageName, this.signatureDigest, tag);
                    if (TextUtils.isEmpty(id)) {
                        return "";
                    }
                    return id;
                }
            }
            return "";
        } catch (Throwable th) {
            LogUtil.logThrowable(th);

            return "";
        }
    }

    /**
     * Success needs both result true and a non-empty OUID. Anything thrown by the callback is
     * caught and logged.
     */
    private void finish(boolean result) {
        try {
            if (result) {
                String ouid = queryId("OUID");
                if (!TextUtils.isEmpty(ouid)) {
                    this.callback.onSuccess(ouid);
                    return;
                }
            }
            this.callback.onFailure();
        } catch (Throwable th) {
            LogUtil.logThrowable(th);
        }
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which yields false.
     */
    private static boolean checkServiceInstalled(Context context) {
        boolean exist = false;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.heytap.openid", 0);
            if (pi != null) {
                exist = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logThrowable(e);
        }
        return exist;
    }

    /**
     * Blocks the calling thread for up to ten seconds in bindLatch.await.
     */
    public final void connect(Context context, DeviceIdCallback callback) {
        try {
            this.callback = callback;
            this.context = context;
            this.serviceAvailable = checkServiceInstalled(context);
            if (!this.serviceAvailable) {
                finish(false);
                return;
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
            intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
            // bindService returning false means no binding, so the call goes straight to failure.
            if (context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
                if (TextUtils.isEmpty(this.packageName)) {
                    this.packageName = context.getPackageName();
                }
                if (TextUtils.isEmpty(this.signatureDigest)) {
                    Signature[] signatures = null;
                    try {
                        signatures = context.getPackageManager().getPackageInfo(this.packageName, PackageManager.GET_SIGNATURES).signatures;
                    } catch (Throwable th) {
                        LogUtil.logThrowable(th);
                    }
                    if (signatures != null && signatures.length > 0) {
                        byte[] bytes = signatures[0].toByteArray();
                        try {
                            MessageDigest sha1Digester = MessageDigest.getInstance("SHA1");
                            if (sha1Digester != null) {
                                byte[] digestBytes = sha1Digester.digest(bytes);
                                StringBuilder hexBuilder = new StringBuilder();
                                for (byte b : digestBytes) {
                                    // OR-ing with 256 forces three hex digits, and substring keeps
                                    // the low two. Byte 0x0A gives 0x10A, then "10a", then "0a",
                                    // so each byte yields exactly two lowercase digits.
                                    hexBuilder.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                                }
                                this.signatureDigest = hexBuilder.toString();
                            }
                        } catch (Throwable th2) {
                            LogUtil.logThrowable(th2);
                        }
                    }
                }
                // The return value of await is ignored. Success depends only on whether helper is
                // set afterwards.
                this.bindLatch.await(10, TimeUnit.SECONDS);
                if (this.helper == null) {
                    finish(false);
                    return;
                }
                finish(true);
                return;
            }
            finish(false);
        } catch (Throwable th3) {
            LogUtil.logThrowable(th3);
            finish(false);
        }
    }
}
