package app.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawConfig {
    // 提现-教程内容
    public String withdrawRulesUrl;

    // 内部开屏广告配置
    public boolean internalSplashAdSwitch;
    public int internalSplashAdInterval = 60;

    // 提现-记录-底部提示
    public String withdrawTransferTips;

    // 提现-账单-没有更多了
    public String withdrawGoneMsg;

    // 提现-签到-签到成功底部提示文案
    public String withdrawSignInMsg;

    // 提现页-等级-当前等级
    public String currentLevelText;

    // 提现页-等级-目标等级
    public String targetLevelText;

    // 提现页-等级-去游戏文案
    public String goPlayGameText;

    // 提现页-等级不足-弹窗-标题
    public String levelNotEnoughTitle;

    // 提现页-等级不足-弹窗-子标题
    public String levelNotEnoughSubTitle;

    // 提现页-等级不足-弹窗-说明文案
    public String levelNotEnoughText;


    // 提现页-等级不足-弹窗-按钮文案
    public String levelNotEnoughBtn;

    public String balanceNotEnoughTitle;
    public String balanceNotEnoughSubTitle;
    public String balanceNotEnoughText;
    public String balanceNotEnoughBtn;

    public String signInNotEnoughTitle;
    public String signInNotEnoughSubTitle;
    public String signInNotEnoughText;
    public String signInNotEnoughBtn;

    public String cashRewardCarouselText;
    public String cashRewardTips;

    // 提现页-活跃-当前次数
    public String currentActiveText;
    public String targetActiveText;

    public String activeNotEnoughTitle;
    public String activeNotEnoughSubTitle;
    public String activeNotEnoughText;
    public String activeNotEnoughBtn;

    // 提现页小部件展示场景
    public String withdrawAppWidgetScene;

    public static WithdrawConfig parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        WithdrawConfig instance = new WithdrawConfig();
        try {
            JSONObject withdrawJson = new JSONObject(value);
            instance.withdrawRulesUrl = withdrawJson.optString("withdraw_rules_url");
            instance.internalSplashAdSwitch = withdrawJson.optInt("internal_splash_ad_switch") == 1;
            instance.internalSplashAdInterval = withdrawJson.optInt("internal_splash_ad_interval");

            instance.withdrawTransferTips = withdrawJson.optString("withdraw_transfer_tips");
            instance.withdrawGoneMsg = withdrawJson.optString("withdraw_gone_msg");
            instance.withdrawSignInMsg = withdrawJson.optString("withdraw_sign_in_msg");

            instance.currentLevelText = withdrawJson.optString("current_level_text");
            instance.targetLevelText = withdrawJson.optString("target_level_text");
            instance.goPlayGameText = withdrawJson.optString("go_play_game_text");
            instance.levelNotEnoughTitle = withdrawJson.optString("level_not_enough_title");
            instance.levelNotEnoughSubTitle = withdrawJson.optString("level_not_enough_sub_title");
            instance.levelNotEnoughText = withdrawJson.optString("level_not_enough_text");
            instance.levelNotEnoughBtn = withdrawJson.optString("level_not_enough_btn");

            instance.balanceNotEnoughTitle = withdrawJson.optString("balance_not_enough_title");
            instance.balanceNotEnoughSubTitle = withdrawJson.optString("balance_not_enough_sub_title");
            instance.balanceNotEnoughText = withdrawJson.optString("balance_not_enough_text");
            instance.balanceNotEnoughBtn = withdrawJson.optString("balance_not_enough_btn");

            instance.signInNotEnoughTitle = withdrawJson.optString("sign_in_not_enough_title");
            instance.signInNotEnoughSubTitle = withdrawJson.optString("sign_in_not_enough_sub_title");
            instance.signInNotEnoughText = withdrawJson.optString("sign_in_not_enough_text");
            instance.signInNotEnoughBtn = withdrawJson.optString("sign_in_not_enough_btn");

            instance.cashRewardCarouselText = withdrawJson.optString("cash_reward_carousel_text");
            instance.cashRewardTips = withdrawJson.optString("cash_reward_tips");

            instance.currentActiveText = withdrawJson.optString("current_active_text");
            instance.targetActiveText = withdrawJson.optString("target_active_text");
            instance.activeNotEnoughTitle = withdrawJson.optString("active_not_enough_title");
            instance.activeNotEnoughSubTitle = withdrawJson.optString("active_not_enough_sub_title");
            instance.activeNotEnoughText = withdrawJson.optString("active_not_enough_text");
            instance.activeNotEnoughBtn = withdrawJson.optString("active_not_enough_btn");

            instance.withdrawAppWidgetScene = withdrawJson.optString("withdraw_app_widget_scene");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return instance;
    }
}
