/*
 * Parses a JSON array string into a list of IncomeRecord entries, returning null for empty or
 * malformed text.
 */
package com.to.base.network2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SignInList {
    public List<IncomeRecord> records;

    public static SignInList parse(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            SignInList info = new SignInList();
            info.records = new ArrayList<IncomeRecord>();
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                // Nothing is filtered here: each element's fromJson result, including any null, is
                // added, so records has exactly one entry per array element.
                IncomeRecord record = IncomeRecord.fromJson(array.optJSONObject(i));
                info.records.add(record);
            }
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
