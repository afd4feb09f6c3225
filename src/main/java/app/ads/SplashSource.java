/*
 * Writes and reads a splash source slot, an int from 0 to 25, under one key in Intents and
 * Bundles, and classifies slots. Reads that find no value return slot 0. isLaunchSource tests for
 * slot 15, and isValidSource accepts a fixed subset of slots.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

public class SplashSource {

    /**
     * Shared by the Intent and Bundle helpers, so both store the slot under the same name.
     */
    public static final String KEY_SPLASH_FROM = "key_splash_from";

    public static final int SOURCE_SLOT_0 = 0;
    public static final int SOURCE_SLOT_1 = 1;
    public static final int SOURCE_SLOT_2 = 2;
    public static final int SOURCE_SLOT_3 = 3;
    public static final int SOURCE_SLOT_4 = 4;
    public static final int SOURCE_SLOT_5 = 5;
    public static final int SOURCE_SLOT_6 = 6;
    public static final int SOURCE_SLOT_7 = 7;
    public static final int SOURCE_SLOT_8 = 8;
    public static final int SOURCE_SLOT_9 = 9;
    public static final int SOURCE_SLOT_10 = 10;
    public static final int SOURCE_SLOT_11 = 11;
    public static final int SOURCE_SLOT_12 = 12;
    public static final int SOURCE_SLOT_13 = 13;
    public static final int SOURCE_SLOT_14 = 14;
    public static final int SOURCE_SLOT_15 = 15;
    public static final int SOURCE_SLOT_16 = 16;
    public static final int SOURCE_SLOT_17 = 17;
    public static final int SOURCE_SLOT_18 = 18;
    public static final int SOURCE_SLOT_19 = 19;
    public static final int SOURCE_SLOT_20 = 20;
    public static final int SOURCE_SLOT_21 = 21;
    public static final int SOURCE_SLOT_22 = 22;
    public static final int SOURCE_SLOT_23 = 23;
    public static final int SOURCE_SLOT_24 = 24;
    public static final int SOURCE_SLOT_25 = 25;


    /**
     * Declares no retention or constraint, so nothing checks that an argument is one of the slot
     * constants.
     */
    public @interface SourceSlot {
    }

    public static void putSourceToIntent(Intent intent, @SourceSlot int source) {
        intent.putExtra(KEY_SPLASH_FROM, source);
    }

    /**
     * Same effect as putSourceToIntent.
     */
    public static void putSource(Intent intent, @SourceSlot int source) {
        putSourceToIntent(intent, source);
    }

    /**
     * A missing extra reads as slot 0. The sDebug1 block does not change the returned value.
     */
    public static int getSourceFromIntent(Intent intent) {
        int from = intent.getIntExtra(KEY_SPLASH_FROM, SOURCE_SLOT_0);
        if(TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return from;
    }

    public static void putSourceToBundle(Bundle bundle, @SourceSlot int source) {
        bundle.putInt(KEY_SPLASH_FROM, source);
    }

    public static @SourceSlot int getSourceFromBundle(Bundle bundle) {
        return bundle.getInt(KEY_SPLASH_FROM, SOURCE_SLOT_0);
    }

    /**
     * True only for slot 15. An intent without the extra reads as 0 and gives false.
     */
    public static boolean isLaunchSource(Intent intent) {
        int from = getSourceFromIntent(intent);
        return from == SOURCE_SLOT_15;
    }

    /**
     * Accepts 6 to 14, 16 to 22, 24 and 25. It rejects 0 to 5, 15, 23 and any value outside 0 to
     * 25. For example, 15 gives false and 16 gives true.
     */
    public static boolean isValidSource(@SplashSource.SourceSlot int slot) {
        boolean rst = true;
        switch (slot) {
            case SOURCE_SLOT_6:
            case SOURCE_SLOT_7:
            case SOURCE_SLOT_8:
            case SOURCE_SLOT_9:
            case SOURCE_SLOT_10:
            case SOURCE_SLOT_11:
            case SOURCE_SLOT_12:
            case SOURCE_SLOT_13:
            case SOURCE_SLOT_14:
            case SOURCE_SLOT_16:
            case SOURCE_SLOT_17:
            case SOURCE_SLOT_18:
            case SOURCE_SLOT_19:
            case SOURCE_SLOT_20:
            case SOURCE_SLOT_21:
            case SOURCE_SLOT_22:
            case SOURCE_SLOT_24:
            case SOURCE_SLOT_25:
                break;
            default:
                rst = false;
                break;
        }
        return rst;
    }
}
