// Stand-in for the Bytedance DP content SDK's IDPNativeData: one content item (liked or favoured).
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
