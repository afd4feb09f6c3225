package com.galnonix;

import android.text.TextUtils;

import com.galnonix.api.AdSourceCfgInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 聚合代码位配置：每个聚合代码位 id 对应其瀑布流中的广告源列表
 */
public class AdSourceManager {

    private volatile Map<String, List<AdSourceCfgInfo>> placements = new HashMap<>();

    private AdSourceManager() {
    }

    public static AdSourceManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The config is a JSON object from placement id to an array of ad source objects. A newer
     * config replaces the whole map; malformed JSON is printed and the old map is kept.
     */
    public void load(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject placementsJson = new JSONObject(json);
            Map<String, List<AdSourceCfgInfo>> result = new HashMap<>();
            Iterator<String> ids = placementsJson.keys();
            while (ids.hasNext()) {
                String placementId = ids.next();
                JSONArray sourcesJson = placementsJson.optJSONArray(placementId);
                List<AdSourceCfgInfo> sources = new ArrayList<>();
                if (sourcesJson != null) {
                    for (int i = 0; i < sourcesJson.length(); i++) {
                        AdSourceCfgInfo info = AdSourceCfgInfo.parse(sourcesJson.optJSONObject(i));
                        if (info != null) {
                            sources.add(info);
                        }
                    }
                }
                result.put(placementId, sources);
            }
            placements = result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the placement has no config at all; an empty list when its waterfall is empty.
     */
    public List<AdSourceCfgInfo> getAdSources(String placementId) {
        return placements.get(placementId);
    }

    static final class Holder {
        static final AdSourceManager INSTANCE = new AdSourceManager();
    }
}
