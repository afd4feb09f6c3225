package app.ads;

/**
 * The app.ads name of {@link com.lib.common.ActivityStack}: one stack, one Application holder.
 */
public class ActivityStack extends com.lib.common.ActivityStack {
    private ActivityStack() {
    }
}
