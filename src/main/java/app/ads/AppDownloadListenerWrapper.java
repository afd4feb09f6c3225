/*
 * Receives download and install callbacks from the ad SDK for one ad request and turns the start,
 * finish and installed events each into at most one report through AdManager3. Finish and install
 * reports first try to resolve an app name from the package name. Once resolved, the name stays in
 * resolvedName and is sent as the channel on that report and on every later one. Update, pause and
 * failure callbacks do nothing. The guard flags live on the instance, so each event is reported
 * once per wrapper.
 */
package app.ads;

import android.text.TextUtils;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.app.base.common.Logger;
import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2;

public class AppDownloadListenerWrapper implements ATAppDownloadListener {
    private static final String TAG = "ToATAppDownloadListener";
    /**
     * Each flag is set on the first callback of its kind, so repeated SDK callbacks for the same
     * event do not produce duplicate reports.
     */
    private boolean downloadStarted;
    private boolean downloadFinished;
    private boolean installed;
    private String resolvedName;
    private AdRequest adParams;

    public AppDownloadListenerWrapper(AdRequest adParam) {
        this.adParams = adParam;
    }

    @Override
    public void onDownloadUpdate(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {

    }

    @Override
    public void onDownloadPause(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {

    }

    @Override
    public void onDownloadFinish(ATAdInfo atAdInfo, long l, String s, String s1) {
        if (!downloadFinished) {
            downloadFinished = true;
            reportWithResolve("9000000045", s, s1, atAdInfo);
        }
    }

    @Override
    public void onDownloadFail(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {

    }

    @Override
    public void onDownloadStart(ATAdInfo atAdInfo, long l, long l1, String s, String appName) {
        Logger.info("ToSdk", TAG, "onDownloadStart", s, appName);
        if (!downloadStarted) {
            downloadStarted = true;
            // No name resolution is attempted here; the channel is whatever resolvedName already
            // holds, which is null unless an earlier finish or install resolved it.
            reportEvent("9000000044", appName, atAdInfo);
        }
    }

    @Override
    public void onInstalled(ATAdInfo atAdInfo, String s, String s1) {
        Logger.info("ToSdk", TAG, "onInstalled", s, s1);
        if (!installed) {
            installed = true;
            reportWithResolve("9000000046", s, s1, atAdInfo);
        }
    }

    /**
     * Resolves only when no name is known yet and a package name was given; otherwise it reports
     * at once. When resolving, the report is sent from the callback, so it is delayed and is sent
     * only if onResolved is called.
     */
    private void reportWithResolve(String statsType, String pkgName, String logType, ATAdInfo atAdInfo) {
        if (TextUtils.isEmpty(resolvedName) && !TextUtils.isEmpty(pkgName)) {
            AppNameResolver.resolve(ActivityStack.getApplication(), pkgName, new AppNameResolver.ResolveCallback() {
                @Override
                public void onResolved(String appName) {
                    resolvedName = appName;
                    reportEvent(statsType, logType, atAdInfo);
                }
            });
        } else {
            reportEvent(statsType, logType, atAdInfo);
        }
    }

    private void reportEvent(String statsType, String logType, ATAdInfo atAdInfo) {
        // With no request parameters the report carries an empty ad id.
        String adId = adParams != null ? adParams.getAdUnitId() : "";
        SdkConfig2.SdkConfigBuilder builder = AdManager3.getInstance().createReport(statsType, adId, adParams, atAdInfo);
        builder.setChannel(resolvedName).setDescription(logType);

        AdManager3.getInstance().sendReport(builder.build());
    }
}
