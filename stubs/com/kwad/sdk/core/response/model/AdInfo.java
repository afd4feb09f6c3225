// Stand-in for the Kuaishou ad SDK's AdInfo: the response model of an ad's details (AdBaseInfo).
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String corporationName;
        public String productName;
        public String adDescription;
        public String appName;
        public String appPackageName;
    }
}
