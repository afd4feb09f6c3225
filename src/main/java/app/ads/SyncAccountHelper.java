package app.ads;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.PeriodicSync;
import android.os.Build;
import android.os.Bundle;

import com.all.cleaner.R;

import java.util.List;

public class SyncAccountHelper {

  public static String getAccountName() {
    return AppConfig.getInstance().getAccountInfo().getAccountName();
  }

  public static String getAccountType() {
    return AppConfig.getInstance().getAccountInfo().getAccountType();
  }

  public static void resetPeriodicSync(Context ctx) {
    Account account = new Account(getAccountName(), getAccountType());
    String authority = getContentAuthority(ctx);

    // 清除所有待执行
    List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(account, authority);
    for (PeriodicSync periodicSync : periodicSyncs) {
      ContentResolver.removePeriodicSync(account, authority, periodicSync.extras);
    }

    ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY,
        Build.VERSION.SDK_INT >= 24 ? 15 * 60 : 60 * 60);

    requestSyncNow(ctx, account, false);
  }

  public static void removeAccount(Context ctx) {
    AccountManager am = AccountManager.get(ctx);
    if (am == null) return;

    Account account = new Account(getAccountName(), getAccountType());
    String authority = getContentAuthority(ctx);

    if (Build.VERSION.SDK_INT >= 22) {
      try {
        am.removeAccountExplicitly(account);
      } catch (Exception e) {
      }
    }
    try {
      ContentResolver.removePeriodicSync(account, authority, Bundle.EMPTY);
    } catch (Exception e) {
    }
  }

  public static void ensureAccount(Context ctx) {
    AccountManager am = AccountManager.get(ctx);
    if (am == null) return;

    Account account = new Account(getAccountName(), getAccountType());
    String authority = getContentAuthority(ctx);
    try {
      Account[] accounts = am.getAccountsByType(getAccountType());
      if (accounts.length <= 0) {
        am.addAccountExplicitly(account, null, Bundle.EMPTY);
        ContentResolver.setIsSyncable(account, authority, 1);
        ContentResolver.setSyncAutomatically(account, authority, true);
        ContentResolver.setMasterSyncAutomatically(true);
      }
      // 定时参数
      ContentResolver.removePeriodicSync(account, authority, Bundle.EMPTY);
      ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY,
          Build.VERSION.SDK_INT >= 24 ? 15 * 60 : 60 * 60);
      requestSyncNow(ctx, account, false);
    } catch (Exception e) {
    }
  }

  public static void requestSyncNow(Context ctx, Account account, boolean expedited) {
    try {
      Bundle bundle = new Bundle();
      bundle.putBoolean(ActionResolver.resolve(""),true);
      bundle.putBoolean(ActionResolver.resolve(""),true);
      if (expedited) 
        bundle.putBoolean(ActionResolver.resolve(""),false);
      ContentResolver.requestSync(account, getContentAuthority(ctx), bundle);
    } catch (Exception e) {
    }
  }

  public static String getContentAuthority(Context ctx) {
    return ctx.getString(R.string.account_sync_content_authority);
  }

}
