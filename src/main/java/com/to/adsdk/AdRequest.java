/*
 * Holds the settings for one ad load attempt and a queue of AdInfo3 configs to try in turn. The
 * nested Builder copies its settings into a new request and fills the queue from AdConfigHelper's
 * list for the builder's userAgent key. At build time the first config becomes currentItem, and
 * moveNext then takes the rest off the queue head one at a time. The item getters read currentItem
 * and return an empty string while it is null.
 */
package com.to.adsdk;

import app.ads.AdConfigHelper;
import app.ads.BaseAdView;
import app.ads.SdkInitHelper;

import com.to.base.network2.AdInfo3;

import android.text.TextUtils;

import java.util.LinkedList;

/**
 * 封装单次广告请求参数，包括广告单元 ID、超时时间、重试次数、
 * 优先级以及待加载的广告配置列表。
 */
public class AdRequest {

    /**
     * 广告类型
     */
    private String adType;

    /**
     * 广告位置
     */
    private String adSlotId;

    /**
     * 广告位置id
     */
    private String sourceId;

    public String getSourceId() {
        return sourceId;
    }

    /**
     * 广告单元 ID
     */
    private String adUnitId;

    /**
     * 关联的加载器
     */
    private BaseAdView loader;

    /**
     * 广告标题
     */
    private String title;

    /**
     * 是否自动播放
     */
    private boolean autoPlay;

    /**
     * 超时时间
     */
    private int timeoutMs;

    /**
     * 待加载的广告配置项列表
     */
    public LinkedList<AdInfo3> pendingItems;

    /**
     * 当前正在尝试加载的广告配置项
     */
    public AdInfo3 currentItem;

    /**
     * 重试次数
     */
    private int retryCount;

    /**
     * 优先级
     */
    private int priority;


    /**
     * Returns false when the queue is null or empty, and currentItem then keeps its last value.
     * Example: built from [A,B,C], the request starts on A; moveNext gives B, then C, then returns
     * false with C still current.
     */
    public boolean moveNext() {
        return pollNextItem();
    }


    /**
     * Compares the current item's ads platform string with "1", "4" and "7"; with no current item
     * the code is "", so the result is false.
     */
    public boolean isErrorCode() {
        return "1".equals(getItemStatusCode()) || "4".equals(getItemStatusCode()) || "7".equals(getItemStatusCode());
    }

    // ---------- 全局状态 ----------
    public String getAdUnitId() { return adUnitId; }
    // ---------- 当前激活项状态 ----------
    public String getItemSlotId() { return currentItem == null ? "" : currentItem.getFirstSlot(); }
    public String getItemTitle()  { return currentItem == null ? "" : currentItem.getExtra(); }
    public String getTitle()      { return title; }
    public int    getTimeoutMs()  { return timeoutMs; }
    public int    getRetryCount() { return retryCount; }
    public int    getPriority()   { return priority; }
    public boolean isAutoPlay()   { return autoPlay; }


    public BaseAdView getLoader()   { return loader; }

    public String getAdSlotId() {
        return adSlotId;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public String getAdType() {
        return adType;
    }

    /**
     * 获取当前广告项的广告 ID：只有一个时直接返回它，两者都有时按
     * SdkInitHelper.isWithinFirstDay() 选择新用户或老用户的 ID。
     */
    public String getPreferredUrl() {
        if (currentItem == null) return "";

        // When the new-user ID is empty, the old-user ID is returned as is, even if it is empty
        // too.
        if (TextUtils.isEmpty(currentItem.getNewUserAdsId())) {
            return currentItem.getOldUserAdsId();
        }

        if (TextUtils.isEmpty(currentItem.getOldUserAdsId())) {
            return currentItem.getNewUserAdsId();
        }

        // This line is reached only when both IDs are non-empty.
        return  SdkInitHelper.isWithinFirstDay()
                ? currentItem.getNewUserAdsId()
                : currentItem.getOldUserAdsId();
    }

    /**
     * 获取当前广告项的状态码
     */
    public String getItemStatusCode() {
        return currentItem == null ? "" : currentItem.getAdsPlatform();
    }

    private int sortOrder;

    /**
     * Each request gets its own value from AdEventReporter.generateTraceId(); the Builder's
     * userAgent does not replace it, so only setUserAgent or copyFrom change it.
     */
    private String userAgent = AdEventReporter.generateTraceId();

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * The queue reference is shared, not copied, so moveNext on either request removes items from
     * the same list. Timeout, title and the other settings are not carried over.
     */
    public void copyFrom(AdRequest request) {
        if (request == null) return;
        this.userAgent   = request.getUserAgent();
        this.pendingItems = request.pendingItems;
        this.currentItem  = request.currentItem;
    }

    /**
     * Builder 建造者
     */
    public static class Builder {

        /**
         * 广告类型
         */
        private String adType;

        /**
         * 广告单元 ID
         */
        private String adUnitId;

        /**
         * 广告位置id
         */
        private String sourceId;

        /**
         * 关联的加载器
         */
        private BaseAdView loader;

        private String userAgent;


        /**
         * 重试次数
         */
        private int retryCount;

        /**
         * 优先级
         */
        private int priority;

        /**
         * 超时时间
         */
        private int timeoutMs;

        /**
         * 是否自动播放
         */
        private boolean autoPlay;

        /**
         * 广告标题
         */
        private String title;

        private int sortOrder;


        /**
         * Every other setting keeps its Java default (null, 0 or false) unless its setter is
         * called.
         */
        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setLoader(BaseAdView loader) {
            this.loader = loader;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public AdRequest build() {
            AdRequest adRequest = new AdRequest();
            adRequest.adUnitId = this.adUnitId;
            adRequest.timeoutMs = this.timeoutMs;
            adRequest.priority = this.priority;
            adRequest.autoPlay = this.autoPlay;
            adRequest.title = this.title;
            // The builder's userAgent is stored as adSlotId and is also the lookup key for the
            // config list below.
            adRequest.adSlotId=this.userAgent;
            // 复制一份配置列表作为待加载队列
            LinkedList<AdInfo3> items = AdConfigHelper.getInstance().getAdConfigList(this.userAgent);
            // A null or empty list leaves pendingItems null, so advance finds nothing and
            // currentItem stays null.
            if (items != null && !items.isEmpty()) {
                adRequest.pendingItems = new LinkedList<>(items);
            }
            // 初始化 currentItem
            adRequest.advance();
            adRequest.retryCount = this.retryCount;
            adRequest.loader = this.loader;
            adRequest.sortOrder = this.sortOrder;
            adRequest.adType = this.adType;
            adRequest.sourceId = this.sourceId;
            return adRequest;

        }
    }

    /**
     * Sets the active item without touching pendingItems, so a later moveNext still continues from
     * the queue head.
     */
    public void setCurrentItem(AdInfo3 currentItem) {
        this.currentItem = currentItem;
    }


    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


    public int getSortOrder() {
        return sortOrder;
    }

    private boolean pollNextItem() {
        if (pendingItems == null || pendingItems.isEmpty()) return false;
        AdInfo3 next = pendingItems.poll();  // 获取并移除队列头
        // A LinkedList can hold null elements, so poll may return null here; that case is also
        // treated as the end of the queue.
        if (next == null) return false;
        currentItem = next;
        return true;
    }

    private void advance() {
        pollNextItem();
    }

    /**
     * Reads the item's second slot, while getItemSlotId reads the first.
     */
    public String getItemAdType() {
        return currentItem == null ? "" : currentItem.getSecondSlot();
    }
}
