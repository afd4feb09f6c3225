package chip.cpu.sys.interfaces.view.permission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the permission list: the permission's name and its state. A tap asks the user to grant
 * it; while checking, the row looks again every second and tells its callback once when a
 * permission that was off when the row was made has been granted.
 */
public abstract class BasePermissionView extends LinearLayout {
    private static final long CHECK_INTERVAL_MS = 1000L;

    public interface PermissionCallback {
        void onComplete();
    }

    private final TextView stateView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PermissionCallback callback;
    private boolean checking;
    private boolean reported;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!checking) {
                return;
            }
            refresh();
            if (isFixed()) {
                if (!reported) {
                    reported = true;
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            } else {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public BasePermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nameView.setText(getPermissionName());
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        stateView = new TextView(context);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFixed()) {
                    requestPermission();
                }
            }
        });
        refresh();
        reported = isFixed();
    }

    protected abstract String getPermissionName();

    /**
     * Whether the permission is granted now.
     */
    public abstract boolean isFixed();

    /**
     * Opens the system page where the user grants the permission.
     */
    protected abstract void requestPermission();

    public void setPermissionCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void startChecking() {
        checking = true;
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public void stopChecking() {
        checking = false;
        handler.removeCallbacks(check);
    }

    private void refresh() {
        stateView.setText(isFixed() ? "已开启" : "去开启");
    }
}
