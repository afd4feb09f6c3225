/*
 * Holds SDK settings that are filled only through the nested SdkConfigBuilder, whose build copies
 * each of its fields into a fresh instance. After building, token is the only value that can still
 * change, through setToken, and everything else is read through getters. getBoundedTimeout clamps
 * its stored value on read, while getTimeoutMs returns its value raw. The nested interfaces only
 * collect string code constants.
 */
package com.to.tosdk;

/**
 * SDK 配置类
 */
public class SdkConfig2 {
    private String version;

    private String userId;

    private String appName;

    private String appKey;

    private String appIdValue;

    private String privacyUrl;

    private String secret;

    private String extra;

    private boolean debugEnabled;

    /** 设置 extra 时开启 */
    private boolean strictEnabled;

    /**
     * Returned unchanged by getTimeoutMs with no clamping or default, so an unset value reads as
     * 0.
     */
    private long timeoutMs;

    /** 读取时限制在 0 到 60 * 1000 之间 */
    private long boundedTimeoutMs;

    private int retryCount;

    private int logType;

    private String channel;

    private String source;

    /**
     * The only field with a setter on the built object, so it may differ from the value that was
     * given to the builder.
     */
    private String token;

    private String tag;

    private String description;

    private String mode;

    private String customKey;

    private String title;

    private String region;

    private String serverUrl;

    // ==================== 状态码接口 ====================

    public interface StatusCodes {
        /**
         * Each constant's value equals its numeric suffix; StatusCodes and ResultCodes both hold
         * "10" through "15", so a code string alone does not tell which group it came from.
         */
        String CODE_10 = "10";
        String CODE_11 = "11";
        String CODE_12 = "12";
        String CODE_13 = "13";
        String CODE_14 = "14";
        String CODE_15 = "15";
    }

    /**
     * "2" and "5" here are the same strings as ResultCodes.CODE_2 and CODE_5.
     */
    public interface EventCodes {
        String CODE_2 = "2";
        String CODE_5 = "5";
    }

    /**
     * Only the listed numbers have constants; the sequence skips values such as 18, 20 and 27.
     */
    public interface ResultCodes {
        String CODE_1 = "1";
        String CODE_2 = "2";
        String CODE_3 = "3";
        String CODE_4 = "4";
        String CODE_5 = "5";
        String CODE_6 = "6";
        String CODE_7 = "7";
        String CODE_8 = "8";
        String CODE_9 = "9";
        String CODE_10 = "10";
        String CODE_11 = "11";
        String CODE_12 = "12";
        String CODE_13 = "13";
        String CODE_14 = "14";
        String CODE_15 = "15";
        String CODE_16 = "16";
        String CODE_17 = "17";
        String CODE_19 = "19";
        String CODE_21 = "21";
        String CODE_22 = "22";
        String CODE_23 = "23";
        String CODE_24 = "24";
        String CODE_25 = "25";
        String CODE_26 = "26";
        String CODE_28 = "28";
        String CODE_29 = "29";
        String CODE_35 = "35";
        String CODE_36 = "36";
        String CODE_100275 = "100275";
    }

    /**
     * Ten-digit identifiers kept as strings; as in the other groups, each value is its own suffix.
     */
    public interface ActionIds {
        String ID_9000000038 = "9000000038";
        String ID_9000000039 = "9000000039";
        String ID_9000000040 = "9000000040";
        String ID_9000000041 = "9000000041";
        String ID_9000000042 = "9000000042";
        String ID_9000000043 = "9000000043";
        String ID_9000000044 = "9000000044";
        String ID_9000000045 = "9000000045";
        String ID_9000000046 = "9000000046";
        String ID_9000000075 = "9000000075";
        String ID_9000000097 = "9000000097";
    }

    // ==================== Getter 方法 ====================

    public boolean isStrictEnabled() {
        // True whenever setExtra was called on the builder, even with a null extra.
        return strictEnabled;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppName() {
        return appName;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public int getLogType() {
        return logType;
    }

    public String getAppIdValue() {
        return appIdValue;
    }

    /**
     * 获取广告请求等待时长（有上限）。
     *
     * @return 1. 未设置 ＜= 0, return 0; 2. 设置 ＞ 60 * 1000, return 60 * 1000; 3. 设置值
     */
    public long getBoundedTimeout() {
        // Zero or negative values, including the unset default, collapse to 0; for example, -5
        // returns 0.
        if (boundedTimeoutMs <= 0) {
            return 0;
        }

        // 60 * 1000 is an int promoted to long for the comparison: 90000 returns 60000, 30000 is
        // returned unchanged, and 60000 itself is returned as is.
        return boundedTimeoutMs > 60 * 1000 ? 60 * 1000 : boundedTimeoutMs;
    }


    public String getServerUrl() {
        return serverUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getSecret() {
        return secret;
    }

    public String getExtra() {
        return extra;
    }

    public String getCustomKey() {
        return customKey;
    }

    public String getToken() {
        return token;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getSource() {
        return source;
    }

    public String getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }

    public String getRegion() {
        return region;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Changes only this instance; the builder and other built configs keep their own token.
     */
    public void setToken(String token) {
        this.token = token;
    }

    // ==================== Builder 构建器 ====================

    public static class SdkConfigBuilder {

        /**
         * Builder fields start at Java defaults (null, 0, false), and build copies them as they
         * are, so unset options reach the config as null, 0 or false.
         */
        private String version;
        private String appName;
        private String privacyUrl;
        private String secret;
        private String extra;
        private String userId;
        private String tag;
        private String description;

        private String channel;
        private String appKey;

        private boolean strictEnabled;
        private long timeoutMs;
        private long boundedTimeoutMs;

        private boolean debugEnabled;
        private int logType;

        private String token;
        private String customKey;

        private String title;
        private String serverUrl;

        private int retryCount;
        private String appIdValue;

        private String source;
        private String mode;
        private String region;

        public SdkConfigBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * The argument is stored as userId, whatever its parameter name says.
         */
        public SdkConfigBuilder setUserId(String sdkVersionName) {
            this.userId = sdkVersionName;
            return this;
        }

        /**
         * The argument is stored as appName.
         */
        public SdkConfigBuilder setAppName(String sdkVersionCode) {
            this.appName = sdkVersionCode;
            return this;
        }

        public SdkConfigBuilder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public SdkConfigBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public SdkConfigBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public SdkConfigBuilder setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public SdkConfigBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public SdkConfigBuilder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public SdkConfigBuilder setExtra(String extra) {
            this.extra = extra;
            // strictEnabled is tied to this call: any call, even setExtra(null), turns it on, and
            // no builder method turns it off again.
            this.strictEnabled = true;
            return this;
        }

        public SdkConfigBuilder setCustomKey(String customKey) {
            this.customKey = customKey;
            return this;
        }

        public SdkConfigBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * No bounds are enforced, so negative counts pass through unchanged.
         */
        public SdkConfigBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public SdkConfigBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public SdkConfigBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SdkConfigBuilder setMode(String mode) {
            this.mode = mode;
            return this;
        }

        public SdkConfigBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        public SdkConfigBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SdkConfigBuilder setTimeoutMs(long timeoutMs) {
            // Stored without checks; negative values pass through to getTimeoutMs.
            this.timeoutMs = timeoutMs;
            return this;
        }

        public SdkConfigBuilder setAppIdValue(String appIdValue) {
            this.appIdValue = appIdValue;
            return this;
        }

        public SdkConfigBuilder setBoundedTimeout(long boundedTimeoutMs) {
            // Stored raw; the 0 to 60000 clamp happens only in getBoundedTimeout, so the field
            // keeps values such as 90000.
            this.boundedTimeoutMs = boundedTimeoutMs;
            return this;
        }

        /**
         * Independent of strictEnabled and logType; each is set only by its own method.
         */
        public SdkConfigBuilder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public SdkConfigBuilder setLogType(int logType) {
            this.logType = logType;
            return this;
        }

        /**
         * Each call makes a new SdkConfig2, so one builder can produce several independent
         * configs, and later builder changes do not affect configs already built.
         */
        public SdkConfig2 build() {
            SdkConfig2 config = new SdkConfig2();
            config.channel = this.channel;
            config.appKey = this.appKey;
            config.region = this.region;
            config.extra = this.extra;
            // Copied directly rather than recomputed, so strictEnabled stays consistent with
            // whether setExtra was called.
            config.strictEnabled = this.strictEnabled;
            config.appName = this.appName;
            config.secret = this.secret;
            config.userId = this.userId;
            config.source = this.source;
            config.privacyUrl = this.privacyUrl;
            config.appIdValue = this.appIdValue;
            config.token = this.token;
            config.tag = this.tag;
            config.mode = this.mode;
            config.customKey = this.customKey;
            config.boundedTimeoutMs = this.boundedTimeoutMs;
            config.retryCount = this.retryCount;
            config.logType = this.logType;
            config.title = this.title;
            config.version = this.version;
            config.serverUrl = this.serverUrl;
            config.description = this.description;
            config.timeoutMs = this.timeoutMs;
            config.debugEnabled = this.debugEnabled;
            // The returned object shares no state with the builder except the immutable String
            // values.
            return config;
        }

    }
}
