/*
 * Defines the fixed set of ad placements, each pairing a scene ID string with a readable
 * description, and lets callers get a constant back from its description. The lookup uses the
 * description because some constants share an ID.
 */
package chip.cpu.sys.constant;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

public enum AdScene {
    /**
     * 插屏视频-应用内场景
     */
    INTERACTION_VIDEO_INTERNAL("8afaa0b9694c", "插屏视频-应用内"),

    /**
     * 插屏视频-端外进入
     */
    INTERACTION_VIDEO_OUTSIDE("8afaa0b9694c", "插屏视频-端外进入"),

    /**
     * 插屏图片-应用内
     */
    INTERACTION_PICTURE_INTERNAL("e8465526342f", "插屏图片-应用内"),

    /**
     * 激励视频-应用内
     */
    REWARD_VIDEO_INTERNAL("d947e4a15892", "激励视频-应用内"),

    /**
     * 信息流-应用内
     */
    NATIVE_INTERNAL("faf282d002d1", "信息流-应用内"),

    /**
     * 信息流-端外进入
     */
    NATIVE_OUTSIDE("faf282d002d1", "信息流-端外进入"),

    /**
     * 信息流-应用外
     */
    NATIVE_EXTERNAL("6f37a5e96938", "信息流-应用外"),

    NATIVE_EXTERNAL2("0299164e4ef", "信息流-应用外2"),

    /**
     * 信息流-功能返回
     */
    NATIVE_RESULT_BACK("a8230d20aca1", "信息流-功能返回"),

    /**
     * 信息流-应用内资讯
     */
    NATIVE_INTERNAL_FEEDS("491f6e7a9688", "信息流-应用内资讯"),

    /**
     * 信息流-应用外资讯
     */
    NATIVE_EXTERNAL_FEEDS("6d81a9e20177", "信息流-应用外资讯"),

    /**
     * 激励视频-应用外
     */
    REWARD_VIDEO_OUTER("587d667cf87d", "激励视频-应用外"),

    /**
     * 插屏视频-应用外
     */
    INTERACTION_VIDEO_OUTER("f3f1557d7f05", "插屏视频-应用外"),
    ;

    /**
     * Set once in the constructor. IDs are not unique (two video scenes and two native scenes
     * share one), so an ID alone cannot identify a constant.
     */
    private String sceneId;
    private String sceneDesc;

    AdScene(String sceneId, String sceneDesc) {
        this.sceneId = sceneId;
        this.sceneDesc = sceneDesc;
    }

    /**
     * Checks values() in declaration order and returns the first constant whose description equals
     * desc exactly. If nothing matches, including when desc is null, it returns
     * INTERACTION_VIDEO_INTERNAL instead of null. For example, the NATIVE_OUTSIDE description
     * gives NATIVE_OUTSIDE, and an unknown string gives the default.
     */
    public static AdScene createAdScene(String desc) {
        // Runs only when TopApp.sDebug1 is set and does not change which scene is returned.
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Default that is kept when the loop finds no match.
        AdScene scene = INTERACTION_VIDEO_INTERNAL;
        for (AdScene s : AdScene.values()) {
            if (s.getAdSceneDesc().equals(desc)) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                scene = s;
                break;
            }
        }
        return scene;
    }

    public String getAdSceneDesc() {
        return sceneDesc;
    }

    public String getAdSceneId() {
        return sceneId;
    }
}
