/*
 * Builds one rule from JSON: a field name (the class holds "show" and "click" constants) and an
 * integer value.
 */
package app.ads;

import org.json.JSONObject;

public class AdRule {

    public static final String SHOW = "show";
    public static final String CLICK = "click";

    /**
     * 规则名 ,播放 , 点击.
     */
    private String  ruleField;
    /**
     * 参数规则值
     */
    private int ruleValue;

    public String getRuleField() {
        return ruleField;
    }

    public int getRuleValue() {
        return ruleValue;
    }

    public static AdRule parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            AdRule adRule = new AdRule();
            adRule.ruleField = jsonObject.optString("ruleField");
            // Missing keys give "" and 0 through optString and optInt, so an absent rule still
            // yields an object; parse returns null only for a null JSONObject.
            adRule.ruleValue = jsonObject.optInt("ruleValue");

            return adRule;
        }
        return null;
    }
}
