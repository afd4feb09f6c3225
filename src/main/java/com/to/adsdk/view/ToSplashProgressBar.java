/*
 * Progress bar that fills over a countdown and then hides. startCountdown shows it and drives
 * progress from a CountDownTimer; setFinished jumps to full and hides it shortly before notifying
 * the caller; reset clears and hides it. Detaching from the window cancels the timer.
 */
package com.to.adsdk.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class ToSplashProgressBar extends ProgressBar {

    private static final String TAG = ToSplashProgressBar.class.getSimpleName();

    public interface OnFinishedListener {
        void onFinished();
    }

    private CountDownTimer timer;
    private int duration;
    private int maxProgress;

    public ToSplashProgressBar(Context context) {
        this(context, null);
    }

    public ToSplashProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToSplashProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The maximum is read once here, after the superclass has applied XML attributes, so later
        // setMax calls do not change the scaling.
        cacheMaxProgress();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    /**
     * 缓存最大进度
     */
    private void cacheMaxProgress() {
        maxProgress = getMax();
    }

    /**
     * 开始倒数计时
     */
    public void startCountdown(int duration) {
        // A zero duration is ignored, which also keeps onTick from dividing by zero.
        if (duration == 0) return;

        // 缓存时间
        this.duration = duration;
        // 显示控件
        setVisibility(View.VISIBLE);
        // Ticks every 50 ms and sets progress to the elapsed fraction of the duration times the
        // cached maximum. For example, duration 3000 with 1200 ms left and max 100 gives 0.6, so
        // progress is 60.
        timer = new CountDownTimer(this.duration, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                float progressPercent = (ToSplashProgressBar.this.duration - millisUntilFinished) / (float) ToSplashProgressBar.this.duration;
                int progress = (int) (progressPercent * maxProgress);
                setProgress(progress);
            }
            @Override
            public void onFinish() { }
        };

        timer.start();
    }

    /**
     * 取消倒数
     */
    private void cancelTimer(){
        if(timer != null) {
            timer.cancel();
        }
    }

    public void reset() {
        this.duration = 0;
        cancelTimer();
        setProgress(0);
        setVisibility(View.GONE);
    }

    public void setFinished(OnFinishedListener listener) {
        cancelTimer();
        setProgress(maxProgress);
        // The bar stays full for 100 ms before it is hidden and the listener is called.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onFinished();
                }
            }
        }, 100);
    }

}
