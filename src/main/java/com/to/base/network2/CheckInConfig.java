/*
 * Turns a JSON response string into today's check-in flag plus a list of per-day entries. Each
 * array element is handed to SignInDay.parse, elements that yield null are dropped, and the rest
 * are ordered by ascending day number. Empty input or malformed JSON gives null rather than a
 * partial object.
 */
package com.to.base.network2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckInConfig {
    public boolean checkedIn;
    public List<SignInDay> items;

    public static CheckInConfig parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            CheckInConfig checkInConfig = new CheckInConfig();
            // The list is created before parsing, so a response without "checkInConfigList" still
            // yields an empty, non-null list.
            checkInConfig.items = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(data);
            checkInConfig.checkedIn = jsonObject.optBoolean("toadyIsCheckIn");
            JSONArray jsonArray = jsonObject.optJSONArray("checkInConfigList");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    SignInDay signInDay = SignInDay.parse(jsonArray.optJSONObject(i));
                    if (signInDay != null) {
                        checkInConfig.items.add(signInDay);
                    }
                }
            }
            // Comparing by the difference of getDay gives ascending order; for example, days 3, 1,
            // 2 end up as 1, 2, 3.
            Collections.sort(checkInConfig.items, new Comparator<SignInDay>() {
                @Override
                public int compare(SignInDay o1, SignInDay o2) {
                    return o1.getDay() - o2.getDay();
                }
            });
            return checkInConfig;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
