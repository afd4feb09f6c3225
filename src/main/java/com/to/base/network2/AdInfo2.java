/*
 * Carries the descriptive fields of one ad placement as public strings and flattens them with
 * toMap into a map keyed by the field names.
 */
package com.to.base.network2;

import java.util.HashMap;
import java.util.Map;

public class AdInfo2 {

    public String adPlaceId;

    public String adScene;

    public String adSceneId;

    public String adSource;

    public String adType;

    public String appName;

    public String description;

    public String packageName;

    public String source;

    public String title;

    public String picUrl;

    public String pageUrl;

    /**
     * Every key is always present, and a field left unset goes in as a null value, which HashMap
     * accepts.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("adPlaceId", adPlaceId);
        map.put("adScene", adScene);
        map.put("adSceneId", adSceneId);
        map.put("adSource", adSource);
        map.put("adType", adType);
        map.put("appName", appName);
        map.put("description", description);
        map.put("packageName", packageName);
        map.put("source", source);
        map.put("title", title);
        map.put("picUrl", picUrl);
        map.put("pageUrl", pageUrl);
        return map;
    }

}
