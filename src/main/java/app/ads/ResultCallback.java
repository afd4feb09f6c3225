package app.ads;

/**
 * 可以接受获取结果的回调
 */
public interface ResultCallback {

    void onResult(RemoteConfig result);
}
