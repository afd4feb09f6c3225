package ads;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new text replaces the one on screen.
 */
public class AppToast {

    private static Toast lastToast;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        cancelLast();
        lastToast = Toast.makeText(context.getApplicationContext(), text, duration);
        return lastToast;
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId), duration);
    }

    private static void cancelLast() {
        if (lastToast != null) {
            lastToast.cancel();
            lastToast = null;
        }
    }
}
