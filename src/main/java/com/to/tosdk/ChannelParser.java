/*
 * Splits the channel string read by ChannelReaderUtil into a main part and a sub part, caching
 * both in static fields and reparsing lazily while a requested part is still empty. The is…Channel
 * helpers test a channel for a tag with a case-insensitive substring match and return false for
 * null or empty input.
 */
package com.to.tosdk;

import android.content.Context;
import android.text.TextUtils;

import com.leon.channel.helper.ChannelReaderUtil;

public class ChannelParser {
    public static String mainChannel;
    private static String subChannel;

    private static final String jrttTag = "jrtt";
    private static final String pddTag = "pdd";
    private static final String kshouTag = "kshou";
    private static final String gdtTag = "gdt";

    private static void parseChannel(Context context) {
        String channel = ChannelReaderUtil.getChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            // The bar is escaped because split takes a regex, and a bare "|" would match between
            // every character. Example: "a|b|c" gives main "a" and sub "b" and ignores the rest,
            // while "a" sets only the sub channel.
            String[] split = channel.split("\\|");
            if (split.length >= 2) {
                ChannelParser.mainChannel = split[0];
                ChannelParser.subChannel = split[1];
            } else if (split.length == 1) {
                ChannelParser.subChannel = split[0];
            }
        }
    }

    public static void setSubChannel(String subChannel) {
        ChannelParser.subChannel = subChannel;
    }

    public static String getMainChannel(Context context) {
        // A reparse here can also overwrite a sub channel supplied earlier through setSubChannel.
        if (TextUtils.isEmpty(mainChannel)) {
            parseChannel(context);
        }
        return mainChannel;
    }

    public static String getSubChannel(Context context) {
        if (TextUtils.isEmpty(subChannel)) {
            parseChannel(context);
        }
        if (TextUtils.isEmpty(subChannel)) {
            return "to_unknown";
        }
        return subChannel;
    }



    public static boolean isGdtChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            return channel.toLowerCase().contains(gdtTag);
        }
        return false;
    }

    public static boolean isJrttChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            return channel.toLowerCase().contains(jrttTag);
        }
        return false;
    }

    public static boolean isKshouChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            return channel.toLowerCase().contains(kshouTag);
        }
        return false;
    }

    public static boolean isPddChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            return channel.toLowerCase().contains(pddTag);
        }
        return false;
    }
}
