/*
 * Adapts a TTFeedAd to NativeAdData: title, description, button text, icon URL and logo bitmap
 * come straight from the feed ad, while getLogoUrl, getAdvertiser, getFrom and getIconView always
 * return null. createVideoView builds the creative view from the feed ad's image mode, loading
 * pictures asynchronously into a single-picture or three-picture layout, or placing the SDK's own
 * video view into a video layout.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.to.adsdk.AdRequest;
import com.app.base.common.ImageLoader;
import com.app.base.common.Logger;
import com.to.tosdk.R;

public class TTNativeAd2 extends NativeAdData {

    private static final String TAG = "TTNativeAdInfo";
    private TTFeedAd feedAd;

    public TTNativeAd2(AdRequest adSlot, TTFeedAd feedAd) {
        super(adSlot);
        this.feedAd = feedAd;
    }

    @Override
    public String getTitle() {
        return feedAd.getTitle();
    }

    @Override
    public String getDescription() {
        return feedAd.getDescription();
    }

    @Override
    public String getButtonText() {
        return feedAd.getButtonText();
    }

    /**
     * Null when the feed ad has no icon.
     */
    @Override
    public String getIconUrl() {
        TTImage icon = feedAd.getIcon();
        if (icon != null) {
            return icon.getImageUrl();
        }
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    /**
     * The logo is offered only as this bitmap, since getLogoUrl returns null.
     */
    @Override
    public Bitmap getLogoBitmap() {
        return feedAd.getAdLogo();
    }

    public String getAdvertiser() {
        return null;
    }

    @Override
    public String getFrom() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }


    /**
     * parent and pos are not used; layouts are inflated without a root, so the caller must attach
     * the returned view. Image modes other than those listed return null.
     */
    @Override
    public View createVideoView(Context context, ViewGroup parent, int pos) {
        Logger.debug(TAG, "mTTFeedAd ImageMode", feedAd.getImageMode());
        TTImage adImg;

        View view = null;
        switch (feedAd.getImageMode()) {
            case 3://大图
            case 2://小图
            case 16:
                view = LayoutInflater.from(context).inflate(R.layout.to_tt_native_ad_single_pic, null);
                // Only the first image is shown, and only when it is non-null and isValid;
                // otherwise the layout stays without a picture.
                if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                    adImg = feedAd.getImageList().get(0);
                    if (adImg != null && adImg.isValid()) {
                        ImageView iv = view.findViewById(R.id.img_iv);
                        // Adjusting view bounds lets the ImageView size itself to the loaded
                        // bitmap's aspect ratio.
                        iv.setAdjustViewBounds(true);
                        // ImageLoader here is the imported com.app.base.common class, which
                        // shadows the singleton of the same name in this package; both callbacks
                        // are empty, so load success or failure has no effect.
                        new ImageLoader().displayImageWithCallback(iv, adImg.getImageUrl(), new ImageLoader.LoadCallback() {
                            @Override
                            public void onLoadFailed() {

                            }

                            @Override
                            public void onLoadComplete(Bitmap bitmap) {

                            }
                        });
                    }
                }
                break;
            case 4://3图
                view = LayoutInflater.from(context).inflate(R.layout.to_tt_native_ad_group_pic, null);
                // Fewer than three images leaves all three slots empty; each of the three is then
                // loaded only if it is valid.
                if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                    TTImage img0 = feedAd.getImageList().get(0);
                    TTImage img1 = feedAd.getImageList().get(1);
                    TTImage img2 = feedAd.getImageList().get(2);
                    ImageView iv0 = (ImageView) view.findViewById(R.id.img1_iv);
                    ImageView iv1 = (ImageView) view.findViewById(R.id.img2_iv);
                    ImageView iv2 = (ImageView) view.findViewById(R.id.img3_iv);
                    if (img0 != null && img0.isValid()) {
                        ImageLoader il = new ImageLoader();
                        il.displayImageAsync(iv0, img0.getImageUrl());
                    }
                    if (img1 != null && img1.isValid()) {
                        ImageLoader il = new ImageLoader();
                        il.displayImageAsync(iv1, img1.getImageUrl());
                    }
                    if (img2 != null && img2.isValid()) {
                        ImageLoader il = new ImageLoader();
                        il.displayImageAsync(iv2, img2.getImageUrl());
                    }
                }
                break;
            case 5: //视频
            case 15: //竖版视频
                view = LayoutInflater.from(context).inflate(R.layout.to_tt_native_ad_video, null);
                if (view == null)
                    return view;
                ViewGroup videoLayout = view.findViewById(R.id.video_lay);
                View videoView = feedAd.getAdView();
                // A View can have only one parent, so the SDK view is added only when unattached;
                // otherwise the video layout is returned as inflated, without it.
                if (videoView != null && videoView.getParent() == null) {
                    videoLayout.removeAllViews();
                    videoLayout.addView(videoView);
                }
                break;
        }
        return view;
    }
}
