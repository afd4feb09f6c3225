/*
 * Creates an ad adapter by mapping a sourceType string and an integer adType code to a fully
 * qualified class name, then loading that class by reflection and calling its no-argument
 * constructor. Each of the three ...ClassName helpers holds the table for one sourceType, and a
 * pair it does not list yields a null name. Any failure, including a class absent from the build,
 * leaves the result null, which is logged and returned to the caller.
 */
package com.galnonix;

import android.text.TextUtils;

import com.galnonix.api.TABaseAdAdapter;

public class AdAdapterFactory {
    /**
     * The cast to T is unchecked, so a caller asking for a narrower type than the loaded class
     * gets a ClassCastException at its own assignment, not here.
     */
    public static <T extends TABaseAdAdapter> T createAdapter(String sourceType, int adType) {
        TABaseAdAdapter adAdapter = null;
        if (!TextUtils.isEmpty(sourceType)) {
            String adClassName = null;
            // Matching is exact and case-sensitive; any other string falls to default and gives
            // null.
            switch (sourceType) {
                case "toutiao":
                    adClassName = ttAdapterClassName(adType);
                    break;
                case "gdt":
                    adClassName = gdtAdapterClassName(adType);
                    break;
                case "kshou":
                    adClassName = ksAdapterClassName(adType);
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(adClassName)) {
                try {
                    Class<?> clazz = Class.forName(adClassName);
                    adAdapter = (TABaseAdAdapter) clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error error) {
                    error.printStackTrace();
                }
            }
        }
        if (adAdapter == null) {
            AdLogRecorder.record("TAAdAdapterFactory", "adAdapter not found", sourceType, adType);
        }
        return (T) adAdapter;
    }

    private static String gdtAdapterClassName(int adType) {
        String adClassName = null;
        switch (adType) {
            case 4:
                adClassName = "com.galnonix.network.gdt.GDTTAInterstitialAdAdapter";
                break;
            case 2:
                adClassName = "com.galnonix.network.gdt.GDTTANativeAdAdapter";
                break;
            case 5:
                adClassName = "com.galnonix.network.gdt.GDTTARewardVideoAdAdapter";
                break;
            case 1:
                adClassName = "com.galnonix.network.gdt.GDTTASplashAdAdapter";
                break;
            default:
                break;
        }
        return adClassName;
    }

    /**
     * This table is the only one with a case for adType 3; for "gdt" or "kshou" an adType of 3
     * returns null.
     */
    private static String ttAdapterClassName(int adType) {
        String adClassName = null;
        switch (adType) {
            case 3:
                adClassName = "com.galnonix.network.tt.TTTABannerAdAdapter";
                break;
            case 4:
                adClassName = "com.galnonix.network.tt.TTTAInterstitialAdAdapter";
                break;
            case 2:
                adClassName = "com.galnonix.network.tt.TTTANativeAdAdapter";
                break;
            case 5:
                adClassName = "com.galnonix.network.tt.TTTARewardVideoAdAdapter";
                break;
            case 1:
                adClassName = "com.galnonix.network.tt.TTTASplashAdAdapter";
                break;
            default:
                break;
        }
        return adClassName;
    }

    private static String ksAdapterClassName(int adType) {
        String adClassName = null;
        switch (adType) {
            case 4:
                adClassName = "com.galnonix.network.ks.KSTAInterstitialAdAdapter";
                break;
            case 2:
                adClassName = "com.galnonix.network.ks.KSTANativeAdAdapter";
                break;
            case 5:
                adClassName = "com.galnonix.network.ks.KSTARewardVideoAdAdapter";
                break;
            case 1:
                adClassName = "com.galnonix.network.ks.KSTASplashAdAdapter";
                break;
            default:
                break;
        }
        return adClassName;
    }
}
