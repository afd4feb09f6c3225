/*
 * Picks a DialogStyle handler for a source slot from the device group reported by DeviceUtils.
 */
package app.ads;

import com.app.base.common.DeviceUtils;

public class HandlerFactory {

    /**
     * 已知类型创建handler
     * */
    @NullableDefault
    public static DialogStyle create(@SplashSource.SourceSlot int adType) {
        // Returns null for any slot SplashSource does not accept.
        if (!SplashSource.isValidSource(adType)) {
            return null;
        }
        // Groups are tested in order and the first match wins; in each group, type 8 gets its own
        // handler class.
        if (DeviceUtils.isGroupOne()) {
            if (adType == 8) {
                return new StrictSpecialHandler(adType);
            }
            return new GuideAnimationItem(adType);
        } else if (DeviceUtils.isGroupTwo()) {
            if (adType == 8) {
                return new OppoNetGuidePage(adType);
            }
            return new GuideAnimationPage(adType);
        } else if (DeviceUtils.isGroupThree()) {
            if (adType == 8) {
                return new ThrowSpecialHandler(adType);
            }
            return new GuideAnimationConfig(adType);
        } else if (DeviceUtils.isGroupFour()) {
            if (adType == 8) {
                return new WifiGuideItem(adType);
            }
            return new IntHandler(adType);
        }
        // A device in none of the four groups gets the same non-8 handler as group one, even for
        // type 8.
        return new GuideAnimationItem(adType);
    }
}
