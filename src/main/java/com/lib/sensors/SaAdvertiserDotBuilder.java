package com.lib.sensors;

/**
 * Builds the advertiser dot that SensorsTracker.trackAdvertiserEvent records: who the advertiser
 * is and what the ad said.
 */
public class SaAdvertiserDotBuilder {
    private final SaAdvertiserDot dot = new SaAdvertiserDot();

    public static class SaAdvertiserDot {
        public String advertiserName;
        public String advertiserAppName;
        public String advertiserAppPackage;
        public String advertiserAdTitle;
        public String advertiserAdDescribe;
    }

    public SaAdvertiserDotBuilder advertiserName(String value) {
        dot.advertiserName = value;
        return this;
    }

    public SaAdvertiserDotBuilder advertiserAppName(String value) {
        dot.advertiserAppName = value;
        return this;
    }

    public SaAdvertiserDotBuilder advertiserAppPackage(String value) {
        dot.advertiserAppPackage = value;
        return this;
    }

    public SaAdvertiserDotBuilder advertiserAdTitle(String value) {
        dot.advertiserAdTitle = value;
        return this;
    }

    public SaAdvertiserDotBuilder advertiserAdDescribe(String value) {
        dot.advertiserAdDescribe = value;
        return this;
    }

    public SaAdvertiserDot build() {
        return dot;
    }
}
