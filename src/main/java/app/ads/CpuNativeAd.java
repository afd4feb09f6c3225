/*
 * Implements IBasicCPUData as an empty content item that carries only an ad scene. Every data
 * getter returns null, zero or false, except getType, which returns the "native_ad" constant.
 * Every action method does nothing. Beyond the interface, the item exposes the scene it was built
 * with through getScene, and it has a public view field that only outside code assigns. The type
 * string is what sets this item apart from items that carry real content.
 */
package app.ads;

import android.view.View;

import chip.cpu.sys.constant.AdScene;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CpuNativeAd implements IBasicCPUData {

    /**
     * Value returned by getType; it is public, so code holding a list of items can match an item's
     * type against it.
     */
    public final static String AD_TYPE = "native_ad";
    /**
     * Set once by the constructor and never reassigned; read through getScene.
     */
    private AdScene scene;

    /**
     * The scene is the only state supplied at creation, and it may be null if the caller passes
     * null.
     */
    public CpuNativeAd(AdScene scene) {
        this.scene = scene;
    }

    @Override
    public String getUpdateTime() {
        // Like every other content getter here it returns no data, so code rendering this item
        // cannot rely on text, URLs or sizes.
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getThumbUrl() {
        return null;
    }

    @Override
    public int getThumbWidth() {
        return 0;
    }

    @Override
    public int getThumbHeight() {
        return 0;
    }

    @Override
    public String getVUrl() {
        return null;
    }

    @Override
    public boolean isCanGoLp() {
        return false;
    }

    @Override
    public String getContentClickUrl() {
        return null;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public int getPresentationType() {
        // Zero is returned as the presentation type, so no specific layout value is reported for
        // this item.
        return 0;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public List<String> getSmallImageUrls() {
        return null;
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    @Override
    public String getAdLogoUrl() {
        return null;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public String getType() {
        // The only getter that returns real data, so it is the reliable way to recognise this kind
        // of item.
        return AD_TYPE;
    }

    @Override
    public int getActionType() {
        return 0;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public long getCtime() {
        return 0;
    }

    @Override
    public String getChannelId() {
        return null;
    }

    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public String getAppPackageName() {
        return null;
    }

    @Override
    public String getAppPrivacyUrl() {
        return null;
    }

    @Override
    public String getAppPermissionUrl() {
        return null;
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public String getAppPublisher() {
        return null;
    }

    @Override
    public int getAdWidth() {
        return 0;
    }

    @Override
    public int getAdHeight() {
        return 0;
    }

    @Override
    public boolean isNeedDownloadApp() {
        // False here, and getDownloadStatus returns zero, so no app-download state is ever
        // reported.
        return false;
    }

    @Override
    public int getAttribute() {
        return 0;
    }

    @Override
    public long getHotId() {
        return 0;
    }

    @Override
    public JSONArray getDislikeReasons() {
        return null;
    }

    @Override
    public double getScore() {
        return 0;
    }

    @Override
    public String getHotWord() {
        return null;
    }

    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public JSONObject getExtra() {
        return null;
    }

    @Override
    public int getPlayCounts() {
        return 0;
    }

    @Override
    public String getAuthor() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCommentCounts() {
        return 0;
    }

    @Override
    public boolean isAutoplay() {
        return false;
    }

    @Override
    public int getStyleTypeCpu() {
        return 0;
    }

    @Override
    public int getDownloadStatus() {
        return 0;
    }

    //methods
    @Override
    public void handleClick(View view) {

    }

    /**
     * The listener is discarded and not stored, so no status callbacks are ever delivered from
     * this object.
     */
    @Override
    public void setStatusListener(CpuNativeStatusCB cpuNativeStatusCB) {

    }

    /**
     * No views are registered, so clicks and impressions on them are not reported through this
     * object.
     */
    @Override
    public void registerViewForInteraction(View view, List<View> list, List<View> list1, CpuNativeStatusCB cpuNativeStatusCB) {

    }

    @Override
    public void pauseAppDownload() {

    }

    @Override
    public void markDislike(String[] strings) {

    }

    @Override
    public void handleDislikeClick(View view, int i) {

    }

    @Override
    public void handleCreativeView(View view) {

    }

    @Override
    public void clickHotItem(View view) {

    }

    /**
     * Empty, like the click, dislike, creative-view and download-pause methods above; calling any
     * of them has no effect.
     */
    @Override
    public void onImpression(View view) {

    }


    /**
     * Never assigned by this class, so it stays null until outside code sets it.
     */
    public View view;
    public AdScene getScene() {
        return scene;
    }
}
