package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * MSA工具
 */
public final class DidFetcher {

    private Context context;
    CountDownLatch bindLatch = new CountDownLatch(1);
    public DidInterface didProvider;

    public DidFetcher(Context context) {
        this.context = context;
    }

    private DeviceIdCallback listener;

    private ServiceConnection connection = new OpenIdConnection(this);

    private void deliver(boolean success) {// 回调返回id
        try {
            if (success) {// 链接成功获取id
                String oa_id = didProvider.getId();
                if (!TextUtils.isEmpty(oa_id)) {
                    listener.onSuccess(oa_id);
                    return;
                }
            }
            listener.onFailure();
        } catch (Throwable t) {
            LogUtil.logThrowable(t);
        }
    }

    public final void start(DeviceIdCallback listener) {
        try {
            boolean bind_ok = false;
            this.listener = listener;
            Intent intent = new Intent("com.asus.msa.action.ACCESS_DID");
            ComponentName componentName = new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService");
            intent.setComponent(componentName);
            bind_ok = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bind_ok) {
                deliver(false);
            } else {
                bindLatch.await(10, TimeUnit.SECONDS);// 等待服务连接
                if(didProvider == null){
                    deliver(false); // 传输id失败
                } else {
                    deliver(true);
                }
            }
        } catch (Throwable t) {
            deliver(false);
        }
    }

    public final void unbind() {
        if (connection != null && context != null) {
            context.unbindService(connection);
        }
    }

}
