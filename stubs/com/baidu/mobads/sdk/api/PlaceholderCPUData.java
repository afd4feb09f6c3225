// Stand-in for the Baidu mobads CPU (content) SDK's content items: a plain placeholder item of type
// "news" with a title and no text, images or link (there is no network to open one), so a click
// leads nowhere.
package com.baidu.mobads.sdk.api;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class PlaceholderCPUData implements IBasicCPUData {
    private final String title;

    PlaceholderCPUData(String title) {
        this.title = title;
    }

    @Override
    public String getUpdateTime() {
        return "";
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getThumbUrl() {
        return "";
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
        return "";
    }

    @Override
    public boolean isCanGoLp() {
        return false;
    }

    @Override
    public String getContentClickUrl() {
        return "";
    }

    @Override
    public String getImage() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public int getPresentationType() {
        return 0;
    }

    @Override
    public List<String> getImageUrls() {
        return new ArrayList<>();
    }

    @Override
    public List<String> getSmallImageUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getAdLogoUrl() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getType() {
        return "news";
    }

    @Override
    public int getActionType() {
        return 0;
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public long getCtime() {
        return 0;
    }

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public String getChannelName() {
        return "";
    }

    @Override
    public String getAppPackageName() {
        return "";
    }

    @Override
    public String getAppPrivacyUrl() {
        return "";
    }

    @Override
    public String getAppPermissionUrl() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getAppPublisher() {
        return "";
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
        return new JSONArray();
    }

    @Override
    public double getScore() {
        return 0;
    }

    @Override
    public String getHotWord() {
        return "";
    }

    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public JSONObject getExtra() {
        return new JSONObject();
    }

    @Override
    public int getPlayCounts() {
        return 0;
    }

    @Override
    public String getAuthor() {
        return "";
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

    @Override
    public void handleClick(View view) {
    }

    @Override
    public void setStatusListener(CpuNativeStatusCB cpuNativeStatusCB) {
    }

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

    @Override
    public void onImpression(View view) {
    }
}
