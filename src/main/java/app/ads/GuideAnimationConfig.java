/*
 * Configures a guide screen by level: getButtonText returns an animation asset path chosen by
 * level, getIconRes returns 0, and getLayoutRes returns one fixed layout.
 */
package app.ads;

import com.all.cleaner.R;

public class GuideAnimationConfig extends CleanAdvice {

    protected GuideAnimationConfig(int level) {
        super(level);
    }

    @Override
    public String getButtonText() {
        // Levels 6 and 22 share one asset, and any level not listed falls through to return null.
        switch (level){
            case 6:
            case 22:
                return "animation/ex/v/memory_notify";
            case 7:
                return "animation/ex/v/unlock_notify";
            case 9:
                return "animation/ex/v/charge_battery";
            case 10:
                return "animation/ex/v/unplug_notify";
            case 13:
                return "animation/ex/v/low_battery";
            case 24:
                return "lottie/antivirus_tips";
            case 25:
                return "lottie/antivirus_risk";
        }
        return null;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_guide_vivo_common;
    }


}
