// Stand-in for the APM Insight crash SDK's crash log entity (scrambled names kept as the app calls
// them): the log's JSON with its header.
package com.apm.insight.entity;

import org.json.JSONObject;

public class default_ {
    private final JSONObject json;
    private Header header;

    public default_() {
        this(new JSONObject());
    }

    public default_(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    /** Sets the header. */
    public void default__13(Header header) {
        this.header = header;
        try {
            json.put("header", header != null ? header.long__4() : null);
        } catch (Exception ignored) {
        }
    }

    /** The header. */
    public Header const__3() {
        return header;
    }

    public JSONObject getJson() {
        return json;
    }
}
