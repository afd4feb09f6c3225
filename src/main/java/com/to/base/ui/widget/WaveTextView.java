/*
 * Draws a translucent circle behind the text that grows and fades in an endless loop. A value
 * animator runs from 0 to 1 every 750 ms. Each frame scales the radius from zero up to half the
 * larger side recorded in onSizeChanged, lowers the paint alpha, and invalidates so onDraw paints
 * the circle before the text. The animator is started through a posted task, and on detach it is
 * cancelled and dropped, so reattaching builds a new one.
 */
package com.to.base.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 实现文字背景的水波纹动态效果
 */
public class WaveTextView extends AppCompatTextView {

    /**
     * 指定动画的时间
     */
    private static final int ANIMATION_DURATION = 750;
    /**
     * 圆的半径 长和宽中最大的一个/2
     */
    private float maxRadius;
    /**
     * 目前的半径
     */
    private float currentRadius;
    /**
     * 画笔
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 发散的动画
    private ValueAnimator animator;

    public WaveTextView(Context context) {
        this(context, null);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With the constructor's call this posts twice, but startAnimator returns early once an
        // animator exists, so only one runs.
        startWave();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets startAnimator create a fresh animator after reattachment
            // instead of returning early.
            animator = null;
        }
    }

    public WaveTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置画笔
        paint.setColor(0x4CFFFFFF);
        startWave();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw so the text lands on top of it; until the first
        // size change maxRadius is 0 and the circle has no size.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, currentRadius, paint);
        super.onDraw(canvas);

    }

    /**
     * @param w    变化后的宽度
     * @param h    变化后的高度
     * @param oldw 初始宽度
     * @param oldh 初始高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxRadius = Math.max(w, h) / 2f;
    }

    private void startAnimator() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0, 1).setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Example: on a 200 x 100 view maxRadius is 100, so at value 0.5 the radius is 50
                // and the alpha is (int) 127.5 = 127, replacing the alpha from the constructor's
                // colour.
                currentRadius = maxRadius * value;
                paint.setAlpha(((int) (255 - value * 255)));
                invalidate();
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    public void startWave() {
        post(new Runnable() {
            @Override
            public void run() {
                startAnimator();
            }
        });
    }
}
