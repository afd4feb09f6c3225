/*
 * Adapts a GDT NativeUnifiedADData to the NativeAdData interface. The text getters pass straight
 * through to the SDK object, while the logo bitmap, icon view, video URL and source return null.
 * createVideoView chooses a layout from the SDK's ad pattern type: video with a preview image, a
 * three-image group, or a single image. Images load asynchronously through ImageLoader, and the
 * video is bound only after the SDK reports it cached. A pattern type that matches no case yields
 * a null view.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.comm.util.AdError;
import com.to.adsdk.AdRequest;
import com.app.base.common.ImageLoader;
import com.app.base.common.Logger;
import com.to.tosdk.R;

import java.util.List;

/**
 * 广点通原生数据展示
 */
public class GdtNativeAdInfo extends NativeAdData {

    private static final String LOG_TAG = "GDTNativeAdInfo";

    /**
     * Set once in the constructor and read by every getter and by createVideoView, so it must not
     * be null.
     */
    private NativeUnifiedADData nativeAd;

    public GdtNativeAdInfo(AdRequest adParams, NativeUnifiedADData nativeAd) {
        super(adParams);
        this.nativeAd = nativeAd;
    }

    @Override
    public String getButtonText() {
        return nativeAd.getCTAText();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        return nativeAd.getImgUrl();
    }

    @Override
    public String getDescription() {
        return nativeAd.getDesc();
    }

    @Override
    public Bitmap getLogoBitmap() {
        // The logo bitmap, icon view, video URL and source are not provided for this network;
        // callers must handle null from all four getters.
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String getFrom() {
        return null;
    }

    @Override
    public View createVideoView(Context context, ViewGroup viewGroup, int type) {
        View adView = null;
        int patternType = nativeAd.getAdPatternType();
        Logger.debug("GDTNativeAdInfo", "getAdPatternType", patternType, nativeAd.getImgUrl());

        switch (patternType) {
            case 2: {
                // This case inflates the video layout, which holds the SDK MediaView and a preview
                // image on top of it.
                adView = LayoutInflater.from(context).inflate(R.layout.to_gdt_native_ad_video, null);
                final MediaView mediaView = adView.findViewById(R.id.video_lay);
                // 视频播放前的预览图
                final ImageView imageView = adView.findViewById(R.id.img_iv);
                imageView.setAdjustViewBounds(true);
                // Both callbacks are empty; a failed load simply leaves the preview blank.
                new ImageLoader().displayImageWithCallback(imageView, nativeAd.getImgUrl(), new ImageLoader.LoadCallback() {

                    @Override
                    public void onLoadFailed() {

                    }

                    @Override
                    public void onLoadComplete(Bitmap bitmap) {

                    }
                });
                // The media view is bound only after the video is cached. If caching fails, only a
                // log line is written and the preview image stays in place.
                nativeAd.preloadVideo(new VideoPreloadListener() {

                    @Override
                    public void onVideoCacheFailed(int i, String s) {
                        Logger.debug(LOG_TAG, "onVideoCacheFailed", i, s);
                    }

                    @Override
                    public void onVideoCached() {
                        Logger.debug(LOG_TAG,"onVideoCached");
                        // Posting to the media view runs the fade and the binding on the UI
                        // thread, whichever thread delivers the cache callback.
                        mediaView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Fades the preview to fully transparent over 300 ms; a
                                // ViewPropertyAnimator starts by itself, so no start() call is
                                // needed.
                                imageView.animate()
                                        .alpha(0)
                                        .setDuration(300);
                                // The video autoplays muted under the given autoplay policy value;
                                // the media listener only logs playback events.
                                nativeAd.bindMediaView(mediaView, new VideoOption.Builder().setAutoPlayMuted(true)
                                        .setAutoPlayPolicy(1)
                                        .build(), new NativeADMediaListener() {
                                    @Override
                                    public void onVideoInit() {
                                        Logger.debug(LOG_TAG, "onVideoInit: ");
                                    }

                                    @Override
                                    public void onVideoLoading() {
                                        Logger.debug(LOG_TAG, "onVideoLoading: ");
                                    }

                                    @Override
                                    public void onVideoReady() {
                                        Logger.debug(LOG_TAG, "onVideoReady: ");
                                    }

                                    @Override
                                    public void onVideoLoaded(int i) {
                                        Logger.debug(LOG_TAG, "onVideoLoaded: ");
                                    }

                                    @Override
                                    public void onVideoStart() {
                                        Logger.debug(LOG_TAG, "onVideoStart: ");
                                    }

                                    @Override
                                    public void onVideoPause() {
                                        Logger.debug(LOG_TAG, "onVideoPause: ");
                                    }

                                    @Override
                                    public void onVideoResume() {
                                        Logger.debug(LOG_TAG, "onVideoResume: ");
                                    }

                                    @Override
                                    public void onVideoCompleted() {
                                        Logger.debug(LOG_TAG, "onVideoCompleted: ");
                                    }

                                    @Override
                                    public void onVideoError(AdError adError) {
                                        Logger.debug(LOG_TAG, "onVideoError: ");
                                    }

                                    @Override
                                    public void onVideoStop() {

                                    }

                                    @Override
                                    public void onVideoClicked() {

                                    }
                                });
                            }
                        });
                    }
                });
                break;
            }
            case 3: {
                // The three-image case reuses a group-picture layout from the same resource set.
                adView = LayoutInflater.from(context).inflate(R.layout.to_tt_native_ad_group_pic, null);
                List<String> imgList = nativeAd.getImgList();
                // Images are filled only when at least three URLs exist: with two URLs all three
                // image views stay empty, and any URL after the third is ignored.
                if (imgList != null && imgList.size() >= 3) {
                    String imageUrl1 = imgList.get(0);
                    String imageUrl2 =  imgList.get(1);
                    String imageUrl3 =  imgList.get(2);
                    ImageView img1IV = adView.findViewById(R.id.img1_iv);
                    ImageView img2IV = adView.findViewById(R.id.img2_iv);
                    ImageView img3IV = adView.findViewById(R.id.img3_iv);
                    // Each null URL is skipped on its own, so a null second URL leaves only the
                    // middle slot empty.
                    if (imageUrl1 != null) {
                        new ImageLoader().displayImageAsync(img1IV, imageUrl1);
                    }
                    if (imageUrl2 != null) {
                        new ImageLoader().displayImageAsync(img2IV, imageUrl2);
                    }
                    if (imageUrl3 != null) {
                        new ImageLoader().displayImageAsync(img3IV, imageUrl3);
                    }
                }
                break;
            }
            // 类型 1 与 4 都使用单图布局
            case 1: {

            }
            case 4: {
                // Also reached by fall-through from the empty case 1 block above. The single image
                // keeps its aspect ratio through adjustViewBounds.
                adView = LayoutInflater.from(context).inflate(R.layout.to_gdt_native_ad_single_pic, null);
                final ImageView imgIV = adView.findViewById(R.id.img_iv);
                imgIV.setAdjustViewBounds(true);
                // The callbacks are empty; a failed load leaves the image view blank.
                new ImageLoader().displayImageWithCallback(imgIV, nativeAd.getImgUrl(), new ImageLoader.LoadCallback() {

                    @Override
                    public void onLoadFailed() {

                    }

                    @Override
                    public void onLoadComplete(Bitmap bitmap) {
                    }
                });
                break;
            }
        }
        // Null when the pattern type matches none of the cases, for example 0 or 5; callers must
        // check for it before adding the view.
        return adView;
    }
}
