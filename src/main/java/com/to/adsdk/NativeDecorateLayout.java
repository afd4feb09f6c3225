package com.to.adsdk;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * 原生广告模板中的装饰层：scheduleRotation 后持续旋转，离开窗口时停止
 */
public class NativeDecorateLayout extends FrameLayout {
    private ObjectAnimator rotation;

    public NativeDecorateLayout(Context context) {
        super(context);
    }

    public NativeDecorateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeDecorateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void scheduleRotation() {
        if (rotation != null) {
            return;
        }
        rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotation.setDuration(3000);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotation != null) {
            rotation.cancel();
            rotation = null;
        }
    }
}
