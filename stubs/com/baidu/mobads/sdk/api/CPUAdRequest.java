// Stand-in for the Baidu mobads CPU SDK's CPUAdRequest: the settings of a content request.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    private int downloadAppConfirmPolicy;
    private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
    private boolean lpDarkMode;
    private String customUserId;

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setDownloadAppConfirmPolicy(int policy) {
            request.downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            request.lpFontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            request.lpDarkMode = dark;
            return this;
        }

        public Builder setCustomUserId(String userId) {
            request.customUserId = userId;
            return this;
        }

        public CPUAdRequest build() {
            return request;
        }
    }
}
