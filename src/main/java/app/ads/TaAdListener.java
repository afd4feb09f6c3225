package app.ads;

import com.galnonix.api.TAAdInfo;

/**
 * 广告交互回调
 */
public interface TaAdListener extends com.galnonix.AdInteractionListener {

    /**
     * 广告曝光，成功曝光
     *
     * @param info 广告信息
     */
    @Override
    void onAdShow(TAAdInfo info);

    /**
     * 广告被点击
     * @param info 广告信息
     */
    @Override
    void onAdClick(TAAdInfo info);

    /**
     * 视频播放完成
     */
    void onVideoPlayEnd(TAAdInfo info);

    /**
     * 广告关闭
     */
    void onAdClosed(TAAdInfo info);
}
