/*
 * Process-wide singleton that forwards four kinds of ad request to a single AdRequester: splash,
 * native, reward video and interstitial. Each dispatch method maps to exactly one requester
 * method. While no listener is set, dispatches are silently dropped, so setListener must run
 * before any dispatch matters.
 */
package app.ads;

public class AdEventDispatcher {
    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class InstanceHolder{
        private final static AdEventDispatcher INSTANCE = new AdEventDispatcher();
    }

    public static AdEventDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AdRequester listener;

    private AdEventDispatcher(){

    }

    /**
     * Replaces any previous listener; passing null turns every dispatch into a no-op.
     */
    public void setListener(AdRequester listener) {
        this.listener = listener;
    }

    public void dispatchEventDt(String source, AdInfo2 info, NativeAdInfo<?> nativeAdInfo) {
        if(listener != null){
            listener.requestSplash(source, info, nativeAdInfo);
        }
    }

    public void dispatchEventWr(String source, AdInfo2 info, AdTask adTask) {
        if(listener != null){
            listener.requestNative(source, info, adTask);
        }
    }

    public void dispatchEventWs(String source, AdInfo2 info, AdTraceBase callback) {
        if(listener != null){
            listener.requestRewardVideo(source, info, callback);
        }
    }

    public void dispatchEventLr(String source, AdInfo2 info, AbstractShowableAd showableAd) {
        if(listener != null){
            listener.requestInterstitial(source, info, showableAd);
        }
    }
}
