/*
 * Parses a top-level JSON array of withdrawal orders into a list, one entry per element, and
 * returns null for empty text or text that is not an array.
 */
package com.to.base.network2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOrderList {

    public List<WithdrawOrder> orders;

    public static WithdrawOrderList parse(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            WithdrawOrderList dto = new WithdrawOrderList();
            dto.orders = new ArrayList<>();
            JSONArray orderList = new JSONArray(json);
            for (int i = 0; i < orderList.length(); i ++) {
                // optJSONObject gives null for an element that is not an object, and fromJson
                // returns null for it. The list can therefore hold nulls, but it always has the
                // array's length.
                JSONObject jsonOrder = orderList.optJSONObject(i);
                WithdrawOrder order = WithdrawOrder.fromJson(jsonOrder);
                dto.orders.add(order);
            }
            return dto;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
