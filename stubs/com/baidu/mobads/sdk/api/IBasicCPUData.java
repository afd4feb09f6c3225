// Stand-in for the Baidu mobads CPU (content) SDK's IBasicCPUData: one item of the content feed (its
// text, images, type and the calls a view makes on it: impression, click, dislike).
package com.baidu.mobads.sdk.api;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public interface IBasicCPUData {
    /** Told when an item's app download changes; the placeholder items download nothing. */
    interface CpuNativeStatusCB {
    }

    String getUpdateTime();

    String getTitle();

    String getDesc();

    String getThumbUrl();

    int getThumbWidth();

    int getThumbHeight();

    String getVUrl();

    boolean isCanGoLp();

    String getContentClickUrl();

    String getImage();

    String getIconUrl();

    int getPresentationType();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getBaiduLogoUrl();

    String getAdLogoUrl();

    String getBrandName();

    String getType();

    int getActionType();

    String getLabel();

    long getCtime();

    String getChannelId();

    String getChannelName();

    String getAppPackageName();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    String getAppVersion();

    String getAppPublisher();

    int getAdWidth();

    int getAdHeight();

    boolean isNeedDownloadApp();

    int getAttribute();

    long getHotId();

    JSONArray getDislikeReasons();

    double getScore();

    String getHotWord();

    boolean isTop();

    JSONObject getExtra();

    int getPlayCounts();

    String getAuthor();

    int getDuration();

    int getCommentCounts();

    boolean isAutoplay();

    int getStyleTypeCpu();

    int getDownloadStatus();

    void handleClick(View view);

    void setStatusListener(CpuNativeStatusCB cpuNativeStatusCB);

    void registerViewForInteraction(View view, List<View> list, List<View> list1, CpuNativeStatusCB cpuNativeStatusCB);

    void pauseAppDownload();

    void markDislike(String[] strings);

    void handleDislikeClick(View view, int i);

    void handleCreativeView(View view);

    void clickHotItem(View view);

    void onImpression(View view);
}
