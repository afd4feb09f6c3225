/*
 * Resolves the list of ad sources for each scene. refreshConfig fetches a JSON object from
 * PlatformApi and stores each top-level key's value as text in the "sp_name_tosdk_ad_config"
 * preferences. getAdConfigList later parses a scene's stored JSON array into AdInfo3 items and
 * caches non-empty lists in an LRU cache. A miss may trigger a throttled refetch through
 * refreshIfStale. findValueByType picks the ads id of the first item whose id matches "1", "2" or
 * "3", and hasConfig reports whether a scene's list came through an alias. All state belongs to
 * the one instance returned by getInstance.
 */
package app.ads;

import android.text.TextUtils;
import android.util.LruCache;

import com.app.base.common.Logger;
import com.app.base.common.SpHelper;
import com.to.base.network2.AdInfo3;
import com.to.base.network2.Callback2;
import com.to.base.network2.PlatformApi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigHelper {

    public static final String TAG_NAME = "AdConfigHelper";

    /**
     * Set true once a fetched response has been applied to the preferences store; it is read by
     * isLoaded.
     */
    private boolean loaded;
    /**
     * Set true only when a fetch fails, and cleared when a response is applied; while it is true,
     * a lookup miss may refetch at most once per 60 seconds.
     */
    private boolean configReady;
    /**
     * Milliseconds of the latest refreshConfig call, stamped when the request starts rather than
     * when it answers.
     */
    private long lastFetchTime;
    /**
     * Becomes true after a forced fetch is applied; from then on, non-forced responses are
     * ignored, so a later init cannot overwrite forced data.
     */
    private boolean fromServer;

    /**
     * Holds up to 20 scenes' parsed lists. Only non-empty lists are stored, so scenes with no
     * items are re-read from preferences on every call.
     */
    private LruCache<String, LinkedList<AdInfo3>> listCache = new LruCache<>(20);
    /**
     * Per scene, true when the list came from the alias named in item 0's "b5" field, false when
     * it was parsed from the scene's own array. Filled by getAdConfigList and read by hasConfig.
     */
    private Map<String, Boolean> presenceCache = new HashMap<>();

    /**
     * Returns the ads id of the first item with id "1" for this scene, or "" when there is none.
     */
    public String getValueForType1(String key) {
        return findValueByType(key, "1");
    }

    /**
     * The holder class delays creating the singleton until getInstance first touches it, and the
     * JVM's class initialisation makes that creation happen once.
     */
    static class InstanceHolder {
        private static final AdConfigHelper INSTANCE = new AdConfigHelper();
    }

    public static AdConfigHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Fetches the scenes' ad source lists once at start-up; a list the server already sent is kept.
     */
    public void init() {
        // Not forced, so a response already applied by a forced refresh is left in place.
        refreshConfig(false);
    }

    /**
     * 根据指定场景，获取相应的广告广告源配置信息。
     *
     * @return 如果获取不到配置，返回null；否则，返回一个列表，列表项是广告源信息
     */
    public LinkedList<AdInfo3> getAdConfigList(String adScene) {
        LinkedList<AdInfo3> list = null;
        if (!TextUtils.isEmpty(adScene)) {
            // 首先去缓存中找，看看是否已经取过
            list = listCache.get(adScene);
            if (list == null) {//缓存中没有，去SharedPreference中查找
                String configStr = SpHelper.getInstance("sp_name_tosdk_ad_config").getString(adScene);
                JSONArray adCfgList = null;
                if (!TextUtils.isEmpty(configStr)) {
                    try {
                        adCfgList = new JSONArray(configStr);
                        if (adCfgList.length() > 0) {
                            /*
                             第0项里面，b5是别名，若该字段不为空，则用别名去做二次查找。
                             */
                            JSONObject firstAd = adCfgList.getJSONObject(0);
                            String aliasName = firstAd.optString("b5");
                            // A JSON null read with optString comes back as the text "null", so
                            // that text is treated as no alias.
                            if (!TextUtils.isEmpty(aliasName) && !"null".equals(aliasName)) {
                                // A non-empty list for the alias replaces this scene's own items.
                                // For example, if item 0 has b5 "sceneB" and sceneB has items,
                                // sceneB's list is returned and presence is recorded as true.
                                list = getAdConfigList(aliasName);
                            }
                            //判定有没有别名该key
                            if (list == null || list.isEmpty()) {
                                // Items for which AdInfo3.parse returns null are dropped; the
                                // others keep their stored order.
                                presenceCache.put(adScene, false);
                                list = new LinkedList<>();
                                JSONObject item;
                                for (int i = 0; i < adCfgList.length(); i++) {
                                    item = adCfgList.getJSONObject(i);
                                    if (item != null) {
                                        AdInfo3 e = AdInfo3.parse(item);
                                        if (e != null) {
                                            list.add(e);
                                        }
                                    }
                                }
                            } else {
                                presenceCache.put(adScene, true);
                            }
                        }
                    } catch (JSONException e) {
                        // The exception is printed and swallowed; items parsed before the error
                        // stay in the list and may still be cached below.
                        e.printStackTrace();
                    }
                }
                // Only non-empty lists are cached; an empty or missing result is looked up again
                // on the next call.
                if (list != null && !list.isEmpty()) {
                    listCache.put(adScene, list);
                }
            }
        }
        // A null result covers an empty scene name, nothing stored, an empty array, or an error
        // before the list was created; only in these cases is a refetch considered, and an empty
        // list never triggers one.
        if (list == null) {
            refreshIfStale();
        }
        if (Logger.isEnabled()) {
            if (list == null) {
                Logger.debug("ToSdk", TAG_NAME, "getAdConfigList", adScene, "no matching AdConfigList");
            } else {
                Logger.debug("ToSdk", TAG_NAME, "getAdConfigList", adScene, list.toString());
            }
        }
        return list;
    }

    /**
     * Refetches only after a failed fetch and only once more than 60000 ms have passed since the
     * last request. For example, if a request at t=0 fails, a miss at t=30 s does nothing and a
     * miss at t=61 s refetches.
     */
    private void refreshIfStale() {
        if (configReady) {
            if (System.currentTimeMillis() - lastFetchTime > 60000) {
                //可以尝试重新获取一次
                refreshConfig(false);
            }
        }
    }

    /**
     * Linear scan of the scene's list returning the first match's pickAdsId; returns "" when the
     * list is null or no id matches.
     */
    private String findValueByType(String adScene, String type) {
        LinkedList<AdInfo3> list = getAdConfigList(adScene);
        if (list != null) {
            for (AdInfo3 ad : list) {
                if (ad != null && type.equals(ad.getId())) {
                    return ad.pickAdsId();
                }
            }
        }
        return "";
    }

    public void refreshConfig(final boolean force) {
        // Stamped before the asynchronous request, so refreshIfStale's 60-second window counts
        // from when the request was sent.
        lastFetchTime = System.currentTimeMillis();
        PlatformApi.fetchPayPlanScene(new Callback2() {
            @Override
            public void onSuccess(int code, Object data) {
                handleSuccess(code, (String) data);
            }

            public void handleSuccess(int code, String dataAsString) {
                // A null or empty response body is ignored, which leaves the existing stored
                // configuration untouched.
                if (!TextUtils.isEmpty(dataAsString)) {
                    Logger.debug("AdConfigHelper", "getPayPlanScene", force, fromServer);
                    // A response is applied when the refresh is forced, or when no forced response
                    // has been applied yet.
                    if (force || !fromServer) {
                        configReady = false;
                        SpHelper sp = SpHelper.getInstance("sp_name_tosdk_ad_config");
                        // The old preferences and both caches are cleared before writing, so
                        // scenes missing from the new response disappear and no stale parsed lists
                        // survive.
                        sp.clear2();
                        listCache.evictAll();
                        presenceCache.clear();
                        try {
                            JSONObject json = new JSONObject(dataAsString);
                            Iterator<String> keys = json.keys();
                            String key;
                            // Each top-level key is a scene name. Its value is stored as text (an
                            // array becomes its JSON text), which getAdConfigList parses later.
                            while (keys.hasNext()) {
                                key = keys.next();
                                String jsonString = json.optString(key);
                                sp.putString2(key, jsonString);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Set even if parsing failed partway, after the store had already been
                        // cleared.
                        loaded = true;
                        if (force) {
                            fromServer = true;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // Makes refreshIfStale allowed to retry on a later lookup miss.
                configReady = true;
            }
        });
    }

    /**
     * Returns the ads id of the first item with id "2" for the scene, or "".
     */
    public String getValueForType2(String adScene) {
        return findValueByType(adScene, "2");
    }

    /**
     * Returns the ads id of the first item with id "3" for the scene, or "".
     */
    public String getValueForType3(String adScene) {
        return findValueByType(adScene, "3");
    }

    /**
     * 判断该key是否由别名取得配置
     */
    public boolean hasConfig(String key) {
        // getAdConfigList is called only for its side effect of filling presenceCache. A scene
        // with no stored non-empty array never gets an entry, so it returns false and is looked up
        // again on each call.
        if (!presenceCache.containsKey(key)) {
            getAdConfigList(key);
        }
        Boolean aBoolean = presenceCache.get(key);
        if (aBoolean != null) {
            return aBoolean.booleanValue();
        }
        return false;
    }
}
