package app.ads;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The sync adapter of the periodic sync that SyncAccountHelper schedules
 * (res/xml/sync_adapter.xml). The sync itself has nothing to transfer.
 */
public class SyncService extends Service {

    private AbstractThreadedSyncAdapter adapter;

    @Override
    public void onCreate() {
        super.onCreate();
        adapter = new AbstractThreadedSyncAdapter(getApplicationContext(), true) {
            @Override
            public void onPerformSync(Account account, Bundle extras, String authority,
                    ContentProviderClient provider, SyncResult syncResult) {
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return adapter.getSyncAdapterBinder();
    }
}
