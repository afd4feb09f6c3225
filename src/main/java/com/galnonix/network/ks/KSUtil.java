package com.galnonix.network.ks;

public class KSUtil {
    /**
     * 快手代码位 id 为数字；非数字或空时返回 0
     */
    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
