/*
 * Parses a JSON array of withdrawal options into a list of WithdrawConfigBean, one entry per array
 * element, in array order.
 */
package com.to.base.network2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WithdrawConfigList {
    public List<WithdrawConfigBean> beans;

    /**
     * Returns null for empty text or text that is not a JSON array. "[]" gives an empty list, not
     * null.
     */
    public static WithdrawConfigList fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            WithdrawConfigList list = new WithdrawConfigList();
            list.beans = new ArrayList<>();
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object makes optJSONObject return null, and
                // WithdrawConfigBean.fromJson then returns null. A null entry is added, so the
                // list keeps the array's length.
                WithdrawConfigBean bean = WithdrawConfigBean.fromJson(array.optJSONObject(i));
                list.beans.add(bean);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
