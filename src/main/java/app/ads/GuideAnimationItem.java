/*
 * Gives guide screens an animation asset path chosen by level, plus a shared layout and no icon.
 * getButtonText returns asset paths, not text.
 */
package app.ads;

import com.all.cleaner.R;

public class GuideAnimationItem extends CleanAdvice {

    protected GuideAnimationItem(int level) {
        super(level);
    }

    @Override
    public String getButtonText() {
        // Levels 6 and 22 share one asset, and any level not listed falls back to the default
        // path.
        switch (level) {
            case 6:
                return "animation/ex/h/memory_notify";
            case 9:
                return "animation/ex/h/charge_battery";
            case 10:
                return "animation/ex/h/unplug_notify";
            case 7:
                return "animation/ex/h/unlock_notify";
            case 13:
                return "animation/ex/h/low_battery";
            case 22:
                return "animation/ex/h/memory_notify";
            case 24:
                return "lottie/antivirus_tips";
            case 25:
                return "lottie/antivirus_risk";
            default:
                return "lottie/outside/hw/memory";
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_guide_hw_common;
    }

    @Override
    public int getIconRes() {
        // Returns 0, which means no icon resource.
        return 0;
    }

}
