/*
 * Draws an expanding, fading circle behind a TextView's text, looping for as long as the view is
 * attached. An infinite ValueAnimator drives radius from 0 to maxRadius and wavePaint's alpha from
 * 255 to 0. Each update calls invalidate, and onDraw paints the circle before the text. The
 * animator starts through a posted call and is cancelled and cleared on detach, so a later attach
 * creates a new one.
 */
package chip.cpu.sys.interfaces.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;

/**
 * Description: 波纹字体
 */
public class WaveTextView extends AppCompatTextView {

    /**
     * One wave cycle, in milliseconds.
     */
    private static final int ANIMATION_DURATION = 750;
    private Paint wavePaint;
    private float radius;
    /**
     * Half of the larger side, set in onSizeChanged; until then it is 0 and the circle has no
     * size.
     */
    private float maxRadius;
    private ValueAnimator waveAnimator;

    public WaveTextView(Context context) {
        this(context, null);
    }

    public WaveTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveTextView);
        // Reads the first attribute of the WaveTextView styleable and falls back to 0x4CFFFFFF
        // when the attribute is absent.
        int waveColor = typedArray.getColor(0, 0x4CFFFFFF);
        typedArray.recycle();
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setColor(waveColor);
        // The constructor and onAttachedToWindow both post a start, and the null check in
        // startWaveAnimation stops a second animator from being created.
        postStartWave();
    }

    private void startWaveAnimation() {
        // Returns early while an animator already exists, so repeated posts start only one wave.
        if (waveAnimator != null) return;
        waveAnimator = ValueAnimator.ofFloat(0, 1).setDuration(ANIMATION_DURATION);
        waveAnimator.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            // Radius and alpha move in opposite directions. For example, ratio 0.4 gives a radius
            // of 0.4 * maxRadius and an alpha of (int)(255 - 102) = 153.
            radius = maxRadius * ratio;
            wavePaint.setAlpha((int) (255 - 255 * ratio));
            invalidate();
        });
        // The animator restarts from 0 after each cycle, so the wave repeats at the 750 ms
        // interval until it is cancelled.
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置无限循环次数
        waveAnimator.setRepeatMode(ValueAnimator.RESTART); // 设置重复模式为RESTART
        waveAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Restarts the wave after a detach, which cancelled the animator and set it to null.
        postStartWave();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (null != waveAnimator) {
            waveAnimator.cancel();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Clearing the field lets the guard in startWaveAnimation build a new animator on the
            // next attach.
            waveAnimator = null;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw, so the text is painted on top of it.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, wavePaint);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        super.onDraw(canvas);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // A 200 x 80 view gives maxRadius 100, so the circle grows until it reaches the ends of
        // the longer side.
        maxRadius = Math.max(w, h) / 2f;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public void postStartWave() {
        // Posting defers the start to the view's message queue rather than starting the animator
        // inside the caller.
        post(this::startWaveAnimation);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
