// Stand-in for the GDT/YLH ad SDK's VideoPreloadListener: the result of caching a native ad's video.
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {
    void onVideoCached();

    void onVideoCacheFailed(int code, String msg);
}
