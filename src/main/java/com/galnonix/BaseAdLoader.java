package com.galnonix;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.api.TABaseAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 聚合代码位加载器：按瀑布流层级加载广告源，同一层的广告源同时加载，
 * 全部返回后选 ecpm 最高的就绪广告；该层无填充时加载下一层。
 */
public abstract class BaseAdLoader<A extends TABaseAdAdapter, E extends AdInteractionListener> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected String placementId;
    protected A selectedAdapter;

    public BaseAdLoader(String placementId) {
        this.placementId = placementId;
    }

    /**
     * 广告类型：1 开屏，2 原生，3 横幅，4 插屏，5 激励视频
     */
    public abstract int getAdType();

    public boolean hasReadyAdapter() {
        return selectedAdapter != null && selectedAdapter.isAdReady();
    }

    public void load(Context context, Map<String, Object> extraMap, AdLoadListener listener) {
        if (TextUtils.isEmpty(placementId)) {
            notifyError(listener, TAAdError.genTAAdError(TAAdErrorConst.AD_PLACEMENT_ID_EMPTY));
            return;
        }
        List<AdSourceCfgInfo> sources = AdSourceManager.getInstance().getAdSources(placementId);
        if (sources == null) {
            notifyError(listener, TAAdError.genTAAdError(TAAdErrorConst.AD_PLACEMENT_NO_CONFIG));
            return;
        }
        if (sources.isEmpty()) {
            notifyError(listener, TAAdError.genTAAdError(TAAdErrorConst.AD_PLACEMENT_WATERFALL_EMPTY));
            return;
        }
        TreeMap<Integer, List<AdSourceCfgInfo>> levels = new TreeMap<>();
        for (AdSourceCfgInfo source : sources) {
            List<AdSourceCfgInfo> level = levels.get(source.getWaterfallLevel());
            if (level == null) {
                level = new ArrayList<>();
                levels.put(source.getWaterfallLevel(), level);
            }
            int index = 0;
            while (index < level.size() && level.get(index).getIndexInLevel() <= source.getIndexInLevel()) {
                index++;
            }
            level.add(index, source);
        }
        loadLevel(context, extraMap, RandomStrings.generateId(), new ArrayList<>(levels.values()), 0, listener);
    }

    private void loadLevel(Context context, Map<String, Object> extraMap, String adTraceId,
                           List<List<AdSourceCfgInfo>> levels, int levelIndex, AdLoadListener listener) {
        if (levelIndex >= levels.size()) {
            notifyError(listener, TAAdError.genTAAdError(TAAdErrorConst.AD_LOAD_WATERFALL_NOT_FILL));
            return;
        }
        List<AdSourceCfgInfo> level = levels.get(levelIndex);
        List<A> readyAdapters = new ArrayList<>(Collections.<A>nCopies(level.size(), null));
        int[] settled = {0};
        for (int i = 0; i < level.size(); i++) {
            AdSourceCfgInfo source = level.get(i);
            int position = i;
            AdLoadController<A> controller = new AdLoadController<>(placementId, adTraceId, getAdType(), source);
            controller.loadAd(context, extraMap, new AdLoadController.AdLoadCallback<A>() {
                // A late load after the timeout must not count twice.
                private boolean done;

                @Override
                public void onAdReady(A adapter) {
                    settle(adapter);
                }

                @Override
                public void onAdLoadError(TAAdError tAAdError) {
                    AdLogRecorder.record(source.getSourceType(), String.valueOf(tAAdError));
                    settle(null);
                }

                @Override
                public void onAdLoadStart(A adapter) {
                }

                private void settle(A adapter) {
                    synchronized (settled) {
                        if (done) {
                            return;
                        }
                        done = true;
                        readyAdapters.set(position, adapter);
                        settled[0]++;
                        if (settled[0] < level.size()) {
                            return;
                        }
                    }
                    A winner = pickWinner(readyAdapters);
                    if (winner == null) {
                        loadLevel(context, extraMap, adTraceId, levels, levelIndex + 1, listener);
                    } else {
                        selectedAdapter = winner;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAdLoaded(winner.getTAAdInfo());
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Highest ecpm wins; on a tie the earlier source in the level. Bidding sources hear whether
     * they won or lost.
     */
    private A pickWinner(List<A> readyAdapters) {
        A winner = null;
        for (A adapter : readyAdapters) {
            if (adapter != null && (winner == null || adapter.getEcpm() > winner.getEcpm())) {
                winner = adapter;
            }
        }
        for (A adapter : readyAdapters) {
            if (adapter != null && adapter.isBidding()) {
                if (adapter == winner) {
                    adapter.notifyBiddingWin();
                } else {
                    adapter.notifyBiddingLoss();
                }
            }
        }
        return winner;
    }

    private void notifyError(AdLoadListener listener, TAAdError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadError(error);
            }
        });
    }

    /**
     * Shows the selected ad once; it is taken out of the adapter cache so no later load reuses it.
     */
    public void show(Activity activity, E listener) {
        if (hasReadyAdapter()) {
            AdAdapterCache.getInstance().remove(selectedAdapter);
            selectedAdapter.internalShow(activity, listener);
        }
    }
}
