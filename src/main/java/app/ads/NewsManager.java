package app.ads;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.fragment.main.KsWrapFragment;
import chip.cpu.sys.interfaces.fragment.news.BdCleanResultNewsFragment;
import chip.cpu.sys.interfaces.fragment.news.DrawFragment;
import chip.cpu.sys.interfaces.fragment.news.NewsFragment;
import chip.cpu.sys.interfaces.fragment.news.NewsPageFragment;
import chip.cpu.sys.interfaces.fragment.news.NewsTabFragment;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.lib.common.utils.LogUtils;

import java.util.List;
import java.util.Map;

/**
 * Picks the news and video fragments. DPSdk widgets are used when the news config is enabled, and
 * local fragments otherwise.
 */
public class NewsManager implements NewsProvider {

    /**
     * Both listeners are created on first use and kept for the life of the singleton.
     */
    private IDPNewsListener newsListener;
    private IDPAdListener adListener;
    private static NewsManager sInstance;

    /**
     * Private. Obtain the instance through getInstance().
     */
    private NewsManager() {

    }

    /**
     * Created lazily and cached, so every DPSdk widget built here shares one ad listener. Each
     * handler calls map.toString() and expects the SDK to pass a non-null map.
     */
    private IDPAdListener getAdListener() {
        if (adListener == null) {
            adListener = new IDPAdListener() {

                @Override
                public void onDPAdPlayStart(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPAdPlayStart map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPAdPlayContinue(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPAdPlayContinue map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPAdPlayPause(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPAdPlayPause map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPAdPlayComplete(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPAdPlayComplete map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPAdRequest(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPAdRequest map =  " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPAdRequestSuccess(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPAdRequestSuccess map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPAdRequestFail map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPAdShow(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPAdShow map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPAdClicked(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPAdClicked map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPAdFillFail(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPAdFillFail map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            };
        }
        return adListener;
    }

    /**
     * True only when the news config exists and is enabled. A missing config selects the local
     * fragments.
     */
    private boolean isDpAvailable() {
        if (AdConfigManager.getNewsConfig() != null
                && AdConfigManager.getNewsConfig().isEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Created lazily and shared by both DPSdk widgets. Request start, request fail, like and favor
     * accept a null map; the other handlers call map.toString() directly.
     */
    private IDPNewsListener getNewsListener() {
        if (newsListener == null) {
            newsListener = new IDPNewsListener() {
                @Override
                public void onDPRequestStart(@Nullable Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPRequestStart");
                }

                @Override
                public void onDPRequestSuccess(List<Map<String, Object>> mapList) {
                    // A null list is skipped. Otherwise each map is logged with its index.
                    if (mapList == null) {
                        return;
                    }
                    for (int i = 0; i < mapList.size(); i++) {
                        LogUtils.debug("dp_test", "onDPRequestSuccess i = " + i + ", map = " + mapList.get(i).toString());
                    }
                }

                @Override
                public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                    // Both branches log the code and message. The map is appended only when
                    // present.
                    if (map == null) {
                        LogUtils.debug("dp_test", "onDPRequestFail code = " + i + ", msg = " + s);
                    } else {
                        LogUtils.debug("dp_test", "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map.toString());
                    }
                }

                @Override
                public void onDPNewsItemClick(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPNewsItemClick map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPNewsDetailEnter(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPNewsDetailEnter map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPNewsDetailExit(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPNewsDetailExit map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData iDPNativeData) {
                    LogUtils.debug("dp_test", "onDPNewsLike data = " + iDPNativeData);
                }

                @Override
                public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData iDPNativeData) {
                    LogUtils.debug("dp_test", "onDPNewsFavor data = " + iDPNativeData);
                }

                // Report results are received and ignored.
                @Override
                public void onDPReportResult(boolean b, Map<String, Object> map) {

                }

                @Override
                public void onDPVideoPlay(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPVideoPlay map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPVideoPause(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPVideoPause map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPVideoContinue(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPVideoContinue map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPVideoOver(Map<String, Object> map) {
                    LogUtils.debug("dp_test", "onDPVideoOver map = " + map.toString());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onDPRefreshFinish() {
                    LogUtils.debug("dp_test", "onDPRefreshFinish");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            };
        }
        return newsListener;
    }

    /**
     * Lazily created singleton. The second null check inside the lock keeps two threads that both
     * saw null from each creating an instance.
     */
    public static NewsManager getInstance() {
        if (sInstance == null) {
            synchronized (NewsManager.class) {
                if (sInstance == null) {
                    sInstance = new NewsManager();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * With the config enabled, returns a one-tab DPSdk news widget with allowDetailShowLock on.
     * Otherwise returns a local NewsFragment for the first tab, tagged "locker".
     */
    @Override
    public Fragment getNewsFragment() {
        if (isDpAvailable()) {
            IDPWidget widget = DPSdk.factory().createNewsOneTab(DPWidgetNewsParams.obtain()
                    .allowDetailShowLock(true)
                    .listener(getNewsListener())
                    .adListener(getAdListener()));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return widget.getFragment();
        }
        // Reads TABS[0], so NewsPageFragment.TABS must not be empty.
        return NewsFragment.newInstance(NewsPageFragment.TABS[0].code, "locker");
    }

    /**
     * Returns a new fragment on every call. Nothing is cached here.
     */
    @Override
    public Fragment getNewsPageFragment() {
        if (isDpAvailable()) {
            return new NewsTabFragment();
        }
        return NewsPageFragment.newInstance(true);
    }

    /**
     * Same widget type as getNewsFragment, but with the refresh animation off and without the
     * detail-lock flag.
     */
    @Override
    public Fragment getCleanResultFragment() {
        if (isDpAvailable()) {
            IDPWidget widget = DPSdk.factory().createNewsOneTab(DPWidgetNewsParams.obtain().showRefreshAnim(false)
                    .listener(getNewsListener())
                    .adListener(getAdListener()));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return widget.getFragment();
        }
        return new BdCleanResultNewsFragment();
    }

    /**
     * An enabled config selects DrawFragment, otherwise KsWrapFragment.
     */
    @Override
    public Fragment getKsFragment() {
        if (isDpAvailable()) {
            return new DrawFragment();
        }
        return new KsWrapFragment();
    }
}
