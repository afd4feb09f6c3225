/*
 * Turns a JSON array string into a list of prize configs, with one fromJson call per element.
 */
package com.to.base.network2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 奖品配置列表
 */
public class LotteryPrizeList {
    public List<LotteryPrizeConfigBean> prizes;

    public static LotteryPrizeList parse(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            LotteryPrizeList info = new LotteryPrizeList();
            info.prizes = new ArrayList<LotteryPrizeConfigBean>();
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                LotteryPrizeConfigBean prize =
                    LotteryPrizeConfigBean.fromJson(array.optJSONObject(i));
                // Elements for which fromJson returns null are dropped, so prizes can be shorter
                // than the array; malformed array text returns null instead of an empty list.
                if (prize != null) {
                    info.prizes.add(prize);
                }
            }
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
