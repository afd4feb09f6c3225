package app.ads;

import androidx.annotation.ColorInt;

public class AdConfig2 {

    public final static int AD_TYPE_2 = 2;
    public final static int AD_TYPE_3 = 3;
    public final static int AD_TYPE_4 = 4;
    public final static int AD_TYPE_6 = 6;
    public final static int AD_TYPE_7 = 7;
    public final static int AD_TYPE_8 = 8;

    private BaseAdView style;

    private String appId;

    private int height;


    private int backgroundColor;

    private int width;

    private String appName;

    private String subtitle;
    private String buttonText;

    private int cornerRadius;

    private String imageUrl;

    public String getAppId() {
        return appId;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getHeight() {
        return height;
    }

    public String getAppName() {
        return appName;
    }

    public BaseAdView getStyle() {
        return style;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getWidth() {
        return width;
    }

    public static class Builder {
        private String subtitle;

        private String appId;

        private String appName;
        private int backgroundColor;
        private int cornerRadius;
        private BaseAdView style;
        private int width;
        private int height;

        private String buttonText;

        private String imageUrl;

        public Builder setStyle(BaseAdView style) {
            this.style = style;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }


        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setImageUrl(String source) {
            this.imageUrl = source;
            return this;
        }


        public AdConfig2 build() {
            AdConfig2 config= new AdConfig2();
            config.subtitle = this.subtitle;

            config.appId = appId;

            config.style = style;
            config.height = height;
            config.backgroundColor = backgroundColor;

            config.cornerRadius = cornerRadius;
            config.width = width;

            config.appName = appName;

            config.buttonText = buttonText;
            config.imageUrl = imageUrl;
            return config;
        }
    }
}
