/*
 * Download-style ad button that inflates its own layout and runs two animations while attached to
 * a window: a repeating ripple scale on the wave image and a frame animation taken from the ad
 * image's background. The animations start on every attach and stop on detach, so a view that is
 * re-attached restarts them.
 */
package com.to.adsdk.adwrap.nativead.render.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.to.tosdk.R;

public class DownloadAdBtnLay extends FrameLayout {

    private ScaleAnimation waveAnimation;
    private AnimationDrawable adAnimationDrawable;

    public DownloadAdBtnLay(Context context) {
        this(context, null);
    }

    public DownloadAdBtnLay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadAdBtnLay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.to_view_download_ad_btn, this);
    }

    /**
     * Builds a fresh ScaleAnimation on each call, growing the wave image to 1.66 times its size
     * about its center over 1000 ms, then snapping back and restarting. The ad image's background
     * must be an AnimationDrawable, or the cast throws.
     */
    private void startAnimations() {
        ImageView ivWave = findViewById(R.id.download_wave_iv);
        waveAnimation = new ScaleAnimation(1, 1.66f, 1, 1.66f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        waveAnimation.setRepeatCount(Animation.INFINITE);
        waveAnimation.setRepeatMode(Animation.RESTART);
        waveAnimation.setDuration(1000);
        ivWave.startAnimation(waveAnimation);

        ImageView adIv = findViewById(R.id.download_ad_iv);
        adAnimationDrawable = (AnimationDrawable) adIv.getBackground();
        adAnimationDrawable.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // isRunning is checked so that stop is only sent to a frame animation that is running.
        if (adAnimationDrawable != null && adAnimationDrawable.isRunning()) {
            adAnimationDrawable.stop();
        }
        if (waveAnimation != null) {
            waveAnimation.cancel();
        }
    }
}
