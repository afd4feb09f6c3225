package app.ads;

/**
 * Config of the advertiser action reporting (conversion SDKs and the action API), built from
 * SdkInitConfig's action fields. The six action params fill, in order: the GDT user action set id
 * and secret key, the ByteDance app id, the PDD app id and secret, and a spare.
 */
public class ActionConfig {
    public int actionId;
    public String channel;
    public String actionKey;
    public String userActionSetId;
    public String appSecretKey;
    public String appId;
    public String pddAppId;
    public String pddAppSecret;
    public String extra;

    public static final class Builder {
        private final ActionConfig config = new ActionConfig();

        public static Builder builder() {
            return new Builder();
        }

        public Builder setActionId(int actionId) {
            config.actionId = actionId;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setActionKey(String actionKey) {
            config.actionKey = actionKey;
            return this;
        }

        public Builder setUrlParams(String param1, String param2) {
            config.userActionSetId = param1;
            config.appSecretKey = param2;
            return this;
        }

        public Builder setPaths(String param3, String param4) {
            config.appId = param3;
            config.pddAppId = param4;
            return this;
        }

        public Builder setHeaders(String param5, String param6) {
            config.pddAppSecret = param5;
            config.extra = param6;
            return this;
        }

        public ActionConfig build() {
            return config;
        }
    }
}
