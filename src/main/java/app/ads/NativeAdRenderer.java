/*
 * Fills an inflated native ad layout from NativeAdData and reports which views accept clicks, with
 * subclass hooks for video insertion and a countdown. bindViews fills each view it finds and skips
 * missing ones. It records the call-to-action, media area and dislike views in fields that
 * getClickViews, getCtaView, getMediaView and bindCtaView read later, so bindViews must run first.
 * When remote config enables it, bindCtaView hides the dislike view behind a countdown of about
 * 3.5 seconds. onRelease cancels that timer.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.common.ImageLoader;
import com.app.base.common.Logger;
import com.to.tosdk.R;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdRenderer extends BaseAdView {
    private static final String TAG = "ToNativeRenderNormal";

    /**
     * Set by bindViews; null before that, or when the layout lacks the view.
     */
    protected ViewGroup mediaContainer;
    protected View dislikeView;
    protected TextView ctaView;
    /**
     * Created only by bindCtaView and cancelled in onRelease.
     */
    private CountDownTimer countDownTimer;

    public NativeAdRenderer(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bindViews(Context context, final View view, NativeAdData data) {
        Logger.debug("devtag", TAG, "renderAdView");

        // Lookups return null for layouts without these ids, so each use below checks for null
        // first.
        ctaView = view.findViewById(R.id.native_ad_install_btn);
        mediaContainer = view.findViewById(R.id.native_ad_content_image_area);
        dislikeView = view.findViewById(R.id.btn_dislike);
        TextView title = view.findViewById(R.id.native_ad_title);
        TextView desc = view.findViewById(R.id.native_ad_desc);
        TextView from = view.findViewById(R.id.native_ad_from);
        ViewGroup bigImg = view.findViewById(R.id.native_ad_image);
        ImageView nativeAdLogo = view.findViewById(R.id.native_ad_logo);
        if (title != null) {
            title.setText(data.getTitle());
        }
        if (desc != null) {
            desc.setText(data.getDescription());
        }
        if (ctaView != null) {
            ctaView.setText(data.getButtonText());
        }
        if (from != null) {
            // A null or empty source hides the view; otherwise its text is shown.
            if (TextUtils.isEmpty(data.getFrom())) {
                from.setVisibility(View.GONE);
            } else {
                from.setText(data.getFrom() != null ? data.getFrom() : "");
            }
        }
        if (nativeAdLogo != null) {
            // A ready bitmap takes precedence over the URL; with neither, the logo view is left
            // unchanged.
            if (data.getLogoBitmap() != null) {
                nativeAdLogo.setImageBitmap(data.getLogoBitmap());
            } else if (!TextUtils.isEmpty(data.getLogoUrl())) {
                new ImageLoader().displayImageAsync(nativeAdLogo, data.getLogoUrl());
            }
        }

        if (bigImg != null) {
            // A supplied icon view fills the image area. Otherwise a new ImageView is added and
            // the icon URL is loaded into it asynchronously.
            View iconView = data.getIconView();
            if (iconView != null) {
                bigImg.addView(iconView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                ImageView bg = new ImageView(context);
                bigImg.addView(bg, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Logger.debug(TAG, "getIconImageUrl", data.getIconUrl());
                new ImageLoader().displayImageAsync(bg, data.getIconUrl());
            }
        }

        if (mediaContainer != null) {
            // Passes the container's current width, which is 0 if the container has not been laid
            // out yet.
            View videoView = data.createVideoView(context, mediaContainer, mediaContainer.getWidth());
            if (videoView != null) {
                // The video view is wrapped in a separately inflated layout, added at full width
                // with wrapped height, and onVideoAdded fires at once.
                View video = LayoutInflater.from(context).inflate(R.layout.to_tt_native_ad_video, null);
                ViewGroup lay = video.findViewById(R.id.video_lay);
                lay.addView(videoView);
                mediaContainer.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                onVideoAdded(view);
            } else {
                ImageView imageView = new ImageView(context);
                // For a static image, onVideoAdded fires only after the image loads; a failed load
                // never calls it.
                new ImageLoader().displayImageWithCallback(imageView, data.getImageUrl(), new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadComplete(Bitmap realBitmap) {
                        onVideoAdded(view);
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                });
                // Adjusted bounds with a wrapped height let the image keep its aspect ratio at
                // full width.
                imageView.setAdjustViewBounds(true);
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(param);
                mediaContainer.addView(imageView, param);

            }
        }

    }

    /**
     * Hook called with the root view once media is in place; empty by default.
     */
    protected void onVideoAdded(View view) {
    }

    /**
     * Builds a new list on each call, holding the CTA and the media area when present; the list is
     * empty before bindViews.
     */
    @Override
    public List<View> getClickViews() {
        List<View> views = new ArrayList<>();

        if (ctaView != null) {
            views.add(ctaView);
        }

        if (mediaContainer != null) {
            views.add(mediaContainer);
        }

        return views;
    }

    @Override
    public TextView getCtaView() {
        return ctaView;
    }

    @Override
    public void onRelease() {
        super.onRelease();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void bindCtaView(final TextView countDownView) {
        // Does nothing unless a remote native ad config exists and is enabled. Past this point it
        // expects bindViews to have found a dislike view.
        if (RemoteConfigManager.getNativeAdConfig() == null || !RemoteConfigManager.getNativeAdConfig().enabled) {
            return;
        }

        countDownView.setVisibility(View.VISIBLE);
        dislikeView.setVisibility(View.INVISIBLE);
        // A 3500 ms timer with 1000 ms ticks. The first tick shows 3 (3500 / 1000, truncated),
        // later ticks count down, and onFinish forces 0.
        countDownTimer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so for example 2499 ms left shows 2.
                int countTime = (int) (millisUntilFinished / 1000);
                countDownView.setText(String.valueOf(countTime));
                onCountDownTick(countTime);
            }

            @Override
            public void onFinish() {
                countDownView.setText("0");
                countDownView.setVisibility(View.INVISIBLE);
                // The dislike view comes back only when the countdown finishes.
                dislikeView.setVisibility(View.VISIBLE);
                onCountDownFinish();
            }
        }.start();
    }

    @Override
    public View getMediaView() {
        // Returns the dislike view recorded by bindViews, not the media container.
        return dislikeView;
    }

    //子类实现
    protected void onCountDownFinish() {

    }

    protected void onCountDownTick(int countTime) {
    }
}
