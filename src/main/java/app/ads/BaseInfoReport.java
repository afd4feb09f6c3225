/*
 * Builds a readable diagnostic block for a CheckItem from the app key, the platform's environment
 * type, the logger switch and the Hume SDK version.
 */
package app.ads;

import com.app.base.common.Logger;
import com.bytedance.hume.readapk.HumeSDK;
import com.to.base.network2.PlatformApi;

/**
 * 基础信息检测项
 */
public class BaseInfoReport extends CheckItem {
    /**
     * 应用 appKey
     */
    private String appKey;

    public BaseInfoReport(String appKey) {
        tag = "BASE_INFO";
        this.appKey = appKey;
    }

    @Override
    public String getInfo() {
        StringBuilder builder = new StringBuilder();
        int evn = PlatformApi.envType;
        String server = "未知";
        // Environment types 1, 2 and 3 map to the test, gray and production labels; any other
        // value keeps the unknown label.
        switch (evn) {
            case 1:
                server = "测试服";
                break;
            case 2:
                server = "灰度服";
                break;
            case 3:
                server = "正式服";
                break;
        }
        // Output starts with the tag in brackets, then one line per field; the last line has no
        // trailing newline.
        builder.append("【").append(tag).append("】").append("\n");
        builder.append("appKey：").append(appKey).append("\n");
        builder.append("server：").append(server).append("\n");
        builder.append("log：").append(Logger.isEnabled() ? "开" : "关").append("\n");
        builder.append("HumeSDK：").append(HumeSDK.getVersion());
        return builder.toString();
    }
}
