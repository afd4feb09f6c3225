/*
 * A CleanAdvice whose level selects an animation asset path; the layout is always the same and the
 * icon resource is 0.
 */
package app.ads;

import com.all.cleaner.R;

public class GuideAnimationPage extends CleanAdvice {

    protected GuideAnimationPage(int level) {
        super(level);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_guide_oppo_common;
    }

    @Override
    public String getButtonText() {
        // Despite the method name, the result is an asset path. Levels 6 and 22 share one path,
        // and any level not listed returns null.
        switch (level) {
            case 6:
            case 22:
                return "animation/ex/o/memory_notify";
            case 7:
                return "animation/ex/o/unlock_notify";
            case 9:
                return "animation/ex/o/charge_battery";
            case 10:
                return "animation/ex/o/unplug_notify";
            case 13:
                return "animation/ex/o/low_battery";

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
}
