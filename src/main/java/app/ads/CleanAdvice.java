/*
 * Base for cleanup-prompt dialog styles. The constructor maps a slot number to one
 * ConfigState.Info taken from ConfigHolder, and each getter then reads a flag, a style id or a
 * text list from that Info. The text getters return a random entry of the configured array, or a
 * fixed Chinese fallback string when the array is null or empty.
 */
package app.ads;

import java.util.Random;

public abstract class CleanAdvice implements DialogStyle {

    /**
     * Config for this dialog's slot; stays null when the slot has no case in the constructor's
     * switch.
     */
    @MaybeNull
    protected ConfigState.Info info;
    @SplashSource.SourceSlot
    protected int level;

    /**
     * Creates a new Random on each call and returns a uniformly chosen element; for a
     * three-element array the index is 0, 1 or 2. Returns fallback for a null or empty array, so a
     * missing list never yields null here.
     */
    protected static String pickRandom(String[] arr, String fallback) {
        if (arr == null || arr.length == 0) return fallback;
        return arr[new Random().nextInt(arr.length)];
    }

    /**
     * Slots 6 to 13, 16, 22, 24 and 25 each read their own ConfigHolder getter; any other slot
     * number leaves info null.
     */
    protected CleanAdvice(@SplashSource.SourceSlot int level) {
        this.level = level;
        switch (level) {
            case 6:
                info = ConfigHolder.getConfig6();
                break;
            case 7:
                info = ConfigHolder.getConfig7();
                break;
            case 8:
                info = ConfigHolder.getConfig8();
                break;
            case 9:
                info = ConfigHolder.getConfig9();
                break;
            case 10:
                info = ConfigHolder.getConfig10();
                break;
            case 11:
                info = ConfigHolder.getConfig11();
                break;
            case 12:
                info = ConfigHolder.getConfig12();
                break;
            case 13:
                info = ConfigHolder.getConfig13();
                break;

            case 16:
                info = ConfigHolder.getConfig16();
                break;
            case 22:
                info = ConfigHolder.getConfig22();
                break;
            case 24:
                info = ConfigHolder.getConfig24();
                break;
            case 25:
                info = ConfigHolder.getConfig25();
                break;
        }
    }

    @Override
    public boolean isDismissible() {
        return info.dismissible;
    }

    @Override
    public String getTitleText() {
        return pickRandom(info.titleTexts, "深度清理");
    }

    @Override
    public String getDescription() {
        return pickRandom(info.descriptions, "立即清理");
    }

    @Override
    public String getTitle() {
        return pickRandom(info.warningTexts, "警告⚠️");
    }

    @Override
    public boolean isEnabled() {
        // The only getter that checks info for null, so it reports false for a slot that got no
        // config.
        return info != null && info.enabled;
    }

    @Override
    public int getStyle() {
        // Picks the first-day style id while SdkInitHelper.isWithinFirstDay holds, otherwise the
        // default style id.
        return SdkInitHelper.isWithinFirstDay() ? info.styleFirstDay : info.styleDefault;
    }

    @Override
    public String getPrivacyUrl() {
        // Returns a random entry of actionTexts, falling back to the fixed string when none are
        // configured.
        return pickRandom(info.actionTexts, "请立即清理");
    }

}
