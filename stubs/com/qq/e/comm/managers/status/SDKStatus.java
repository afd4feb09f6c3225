// Stand-in for the GDT/YLH ad SDK's SDKStatus: the version it reports is that of the stand-in.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
