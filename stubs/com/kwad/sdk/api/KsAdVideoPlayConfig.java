// Stand-in for the Kuaishou ad SDK's KsAdVideoPlayConfig: how a native ad's media plays (sound).
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    private boolean videoSoundEnable;

    public static class Builder {
        private final KsAdVideoPlayConfig config = new KsAdVideoPlayConfig();

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return config;
        }
    }
}
