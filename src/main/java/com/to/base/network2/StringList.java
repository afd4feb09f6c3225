/*
 * Parses a top-level JSON array string into a list of strings; empty input or text that is not a
 * JSON array gives null.
 */
package com.to.base.network2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StringList {
    public List<String> values = new ArrayList<>();

    public static StringList parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            StringList stringList = new StringList();
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString gives each element in string form, so the array [1,"a"] yields "1" and
                // "a".
                stringList.values.add(jsonArray.optString(i));
            }
            return stringList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
