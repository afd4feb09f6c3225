/*
 * Keeps advertising channel fields in static state backed by the "sp_name_sdk" preferences.
 * loadChannelInfo restores them at startup, and saveChannelInfo overwrites and persists them until
 * a matched result has been stored. Registered listeners hear about each save, or about values
 * already held at the moment they register. The channel strings returned to callers come from
 * ChannelParser instead, and HumeSDK is allowed to override them.
 */
package com.to.tosdk;

import android.content.Context;
import android.text.TextUtils;

import com.app.base.common.SpHelper;
import com.app.base.common.StringUtils;
import com.bytedance.hume.readapk.HumeSDK;

import java.util.HashSet;
import java.util.Set;

/**
 * 这个类管理渠道信息
 */
public class ChannelManager {

    private static boolean matched;
    private static String channel;
    private static String adChannel;
    private static String adMedia;
    private static String unionSite;
    private static boolean channelSet;
    private static Set<AdChannelListener> listeners = new HashSet<>();



    public static void loadChannelInfo() {
        // Each setter below skips null or empty values, so a stored blank never clears a field
        // that already holds a value.
        matched = SpHelper.getInstance("sp_name_sdk").getBoolean("sp_key_to_is_matched");
        String channel = SpHelper.getInstance("sp_name_sdk").getString("sp_key_to_channel");
        String adChannel = SpHelper.getInstance("sp_name_sdk").getString("sp_key_to_ad_channel");
        String adMedia = SpHelper.getInstance("sp_name_sdk").getString("sp_key_to_ad_medial");
        String unionSite = SpHelper.getInstance("sp_name_sdk").getString("sp_key_to_union_site");
        setChannel(channel);
        setAdChannel(adChannel);
        setAdMedia(adMedia);
        setUnionSite(unionSite);
    }


    private static void setChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            channelSet = true;
            ChannelManager.channel = channel;
        }
    }

    private static void setAdChannel(String adChannel) {
        if (!TextUtils.isEmpty(adChannel)) {
            ChannelManager.adChannel = adChannel;
        }
    }

    private static void setAdMedia(String adMedia) {
        if (!TextUtils.isEmpty(adMedia)) {
            ChannelManager.adMedia = adMedia;
        }
    }

    private static void setUnionSite(String unionSite) {
        if (!TextUtils.isEmpty(unionSite)) {
            ChannelManager.unionSite = unionSite;
        }
    }

    /**
     * A sub channel containing "jrtt" in any case is replaced by what HumeSDK reports, unless that
     * is empty; otherwise the parsed sub channel, or "to_unknown" when none was found, is
     * returned.
     */
    public static String getChannel(Context context) {
        String channel = ChannelParser.getSubChannel(context);

        String ttChannel = null;
        if (ChannelParser.isJrttChannel(channel)) {
            ttChannel = HumeSDK.getChannel(context);
        }
        if (!TextUtils.isEmpty(ttChannel)) {
            channel = ttChannel;
        }
        return channel;
    }

    public static String getRawChannel(Context context) {
        String channel = ChannelParser.getMainChannel(context);
        return channel;
    }

    public static String getMainChannel(Context context) {
        String channel = getChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            // With the fallback, "to_unknown" gives "to"; a channel made only of underscores
            // splits into an empty array, which is why the length is checked before falling
            // through to null.
            String[] split = channel.split("_");
            if (split.length >= 1) {
                return split[0];
            }
        }
        return null;
    }

    public interface AdChannelListener {
        void onGetAdChannelInfo(String channel, String adChannel, String adMedia, String unionSite);
    }

    /**
     * 添加广告渠道获取通知监听。如果对应值非空会立即进行回调，否则等到保存渠道信息时进行通知
     */
    public static void addListener(AdChannelListener listener) {
        // The set ignores a listener already present by equals, so re-adding one does not double
        // its notification on save, though it is still called back immediately here.
        listeners.add(listener);
        // 如果已经获取到，立即回调
        if (StringUtils.isNotEmpty(channel)
                || StringUtils.isNotEmpty(adMedia)
                || StringUtils.isNotEmpty(adChannel) || StringUtils.isNotEmpty(unionSite)) {
            listener.onGetAdChannelInfo(channel, adChannel, adMedia, unionSite);
        }
    }

    public static void saveChannelInfo(boolean isMatched, String channel, String adChannel, String adMedia, String unionSite) {
        //如果已经匹配到了之后就不保存了
        if (ChannelManager.matched) {
            return;
        }

        ChannelManager.matched = isMatched;
        setChannel(channel);
        setAdChannel(adChannel);
        setAdMedia(adMedia);
        setUnionSite(unionSite);
        // Unlike the in-memory fields, the preferences receive the arguments as given, empty
        // values included, and the listeners below are likewise passed the raw arguments rather
        // than the fields.
        SpHelper.getInstance("sp_name_sdk").putBoolean2("sp_key_to_is_matched", isMatched);
        SpHelper.getInstance("sp_name_sdk").putString2("sp_key_to_channel", channel);
        SpHelper.getInstance("sp_name_sdk").putString2("sp_key_to_ad_channel", adChannel);
        SpHelper.getInstance("sp_name_sdk").putString2("sp_key_to_ad_medial", adMedia);
        SpHelper.getInstance("sp_name_sdk").putString2("sp_key_to_union_site", unionSite);
        if (listeners.size() > 0) {
            for (AdChannelListener adChannelListener : listeners) {
                adChannelListener.onGetAdChannelInfo(channel, adChannel, adMedia, unionSite);
            }
        }
    }


    public interface ChannelCallback {
        /**
         * 渠道信息就绪回调
         *
         * @param channel 渠道
         */
        void onChannelReady(String channel);
    }


    /**
     * The callback runs synchronously on the calling thread with getChannel's result; when the
     * callback is null, no work is done.
     */
    public static void requestChannel(Context context, ChannelCallback callback) {
        if (callback != null) {
            callback.onChannelReady(getChannel(context));
        }
    }

}
