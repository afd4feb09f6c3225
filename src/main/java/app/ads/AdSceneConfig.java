/*
 * Pairs an ad scene with a pixel width. The one-argument constructor uses the screen width minus
 * 32 dp.
 */
package app.ads;

import chip.cpu.sys.constant.AdScene;

import com.lib.common.utils.ScreenUtils;

public class AdSceneConfig {
    public AdScene scene;
    public int marginPx;

    public AdSceneConfig(AdScene scene) {
        this(scene, ScreenUtils.screenWidth - ScreenUtils.dp2px(32.0F));
    }

    public AdSceneConfig(AdScene scene, int marginPx) {
        this.scene = scene;
        this.marginPx = marginPx;
    }
}
