/*
 * Routes ad offer clicks and gates them by integer switches. onOfferClick passes a click to the
 * SDK's external handler when one is registered and reports whether it did. dispatchClick runs the
 * click itself, sending direct offers to OfferClickHandler and native offers through tracking and
 * OfferClickProcessor. isAdTypeAllowed and isFlagSet read switches from unit group settings or
 * offers, where only the value 1 counts as on, and isPackageInstalled asks the package manager
 * about an app. All members are static and the class holds no mutable state.
 */
package com.anythink.basead.action;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.basead.entity.ClickParams;
import com.anythink.basead.entity.TrackingInfo;
import com.anythink.basead.tracker.NativeClickTracker;
import com.anythink.basead.tracker.OfferClickProcessor;
import com.anythink.core.api.IExHandler;
import com.anythink.core.common.base.SdkManager;
import com.anythink.core.common.model.DirectOffer;
import com.anythink.core.common.model.GroupOffer;
import com.anythink.core.common.model.NativeOffer;
import com.anythink.core.common.model.Offer;
import com.anythink.core.common.model.ShowResultInfo;
import com.anythink.core.common.model.UnitGroupInfo;
import com.anythink.core.common.model.UnitGroupSetting;
import com.anythink.core.common.task.pool.TaskManager;

public final class OfferClickUtils {

    public static final int TYPE_1    = 1;
    public static final int TYPE_2    = 2;
    public static final int TYPE_3    = 3;
    public static final int TYPE_4    = 4;
    public static final int TYPE_5    = 5;
    public static final int TYPE_6    = 6;
    public static final int TYPE_7    = 7;
    public static final int TYPE_8    = 8;
    public static final int TYPE_9    = 9;
    public static final int TYPE_10   = 10;
    public static final int TYPE_11   = 11;
    public static final int TYPE_12   = 12;
    public static final int TYPE_13   = 13;
    public static final int TYPE_14   = 14;
    public static final int TYPE_15   = 15;
    public static final int TYPE_16   = 16;
    public static final int TYPE_17   = 17;
    public static final int TYPE_18   = 18;
    public static final int TYPE_19   = 19;
    public static final int TYPE_20   = 20;
    public static final int TYPE_21   = 21;
    public static final int TYPE_22   = 22;
    public static final int TYPE_23   = 23;
    public static final int TYPE_24   = 24;
    public static final int TYPE_25   = 25;
    public static final int TYPE_26   = 26;
    public static final int TYPE_27   = 27;
    public static final int TYPE_28   = 28;
    public static final int TYPE_29   = 29;
    public static final int TYPE_30   = 30;
    public static final int TYPE_31   = 31;
    public static final int TYPE_32   = 32;
    public static final int TYPE_33   = 33;
    public static final int TYPE_34   = 34;

    public static boolean onOfferClick(final Context context, ShowResultInfo showResultCacheInfo,
                                       final Offer offer, TrackingInfo trackingInfo, String userId) {
        try {
            // With no handler registered the method skips the call and falls through to return
            // false, leaving the click unhandled here.
            final IExHandler exHandler = SdkManager.getInstance().getExHandler();
            // Defaults to an empty string, and only a non-empty consumeData replaces it, so the
            // handler never receives null for this argument.
            String userConsumeData = "";
            if (null != trackingInfo && !TextUtils.isEmpty(trackingInfo.consumeData)) {
                userConsumeData = trackingInfo.consumeData;
            }
            if (null != exHandler) {
                exHandler.handleOfferClick(context, showResultCacheInfo, offer, userId, userConsumeData,
                        new Runnable() {
                            @Override
                            public void run() {
                                if (offer instanceof DirectOffer) {
                                    OfferRecordManager.getInstance(context.getApplicationContext()).refresh();
                                    OfferRecordManager.getInstance(context.getApplicationContext()).record(offer.getOfferId(), offer);
                                }
                            }
                        });
                // True as soon as handleOfferClick returns normally, whether or not the callback
                // has run yet.
                return true;
            }
        } catch (Throwable e) {
            // a failing handler counts as not handled
        }
        return false;
    }

    public static void dispatchClick(final int adType, final Offer offer, @NonNull final ClickParams clickParams) {
        
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                // Every offer that is not a NativeOffer is cast to DirectOffer and handed to
                // OfferClickHandler, and the return skips the native path.
                if (!(offer instanceof NativeOffer)) {
                    OfferClickHandler.handleClick(adType, (DirectOffer) offer, clickParams);
                    return;
                }
                NativeOffer nativeOffer = (NativeOffer) offer;

                // Type 8 also fires the offer's tracking URL with the click id before the
                // processor starts; both are started with 0 and null.
                if (adType == 8) {
                    new NativeClickTracker(nativeOffer.getTrackingUrl(), clickParams.clickId).start(0, null);
                }
                OfferClickProcessor offerClickProcessor = new OfferClickProcessor(adType, nativeOffer, clickParams.clickId);
                // The processor receives the click id at construction and the click URL
                // separately, and the URL must be set before start.
                offerClickProcessor.setClickUrl(clickParams.clickUrl);
                offerClickProcessor.start(0, null);
            }
        };

        // off the main thread it runs right away, on the main thread it goes to the task pool
        if (Looper.getMainLooper() != Looper.myLooper()) {
            dispatch.run();
        } else {
            TaskManager.getInstance().execute(dispatch);
        }
    }

    public static boolean isAdTypeAllowed(int adType, UnitGroupInfo unitGroupInfo) {
        // For example, adType 8 with a UnitGroupSetting whose offer click switch is 1 gives true,
        // while adType 6 gives false whatever the settings. Any UnitGroupInfo that is not a
        // UnitGroupSetting gives false for every type.
        switch (adType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
                return unitGroupInfo instanceof UnitGroupSetting && ((UnitGroupSetting) unitGroupInfo).getOfferClickSwitch() == 1;
            case 9:
                return unitGroupInfo instanceof UnitGroupSetting && ((UnitGroupSetting) unitGroupInfo).getSecondaryClickSwitch() == 1;
            default:
                return false;
        }
    }

    private static boolean isFlagSet(Offer offer, UnitGroupInfo unitGroupInfo) {
        // The flag stays 0 unless a branch sets it. A GroupOffer paired with info that is not a
        // UnitGroupSetting therefore yields false, and the GroupOffer test is made before the
        // NativeOffer one.
        int flag = 0;
        if (offer instanceof GroupOffer) {
            if (unitGroupInfo instanceof UnitGroupSetting) {
                flag = ((UnitGroupSetting) unitGroupInfo).getGroupOfferSwitch();
            }
        } else if (offer instanceof NativeOffer) {
            flag = ((NativeOffer) offer).getClickSwitch();
        }
        return flag == 1;
    }

    public static boolean isPackageInstalled(final Context context, final String packageName) {
        // A null context or an empty or null package name returns false without querying the
        // package manager.
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            final PackageManager packageManager = context.getPackageManager();
            // A package that is not found makes this call throw, and the catch turns that, or any
            // other throwable, into false. The flag widens the lookup to packages removed while
            // their data was kept.
            packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Throwable t) {
        }
        return false;
    }
}
