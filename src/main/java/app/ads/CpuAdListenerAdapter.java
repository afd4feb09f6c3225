/*
 * Gives empty defaults for four CPU ad listener callbacks, so subclasses override only the ones
 * they need; any other interface methods are left to subclasses.
 */
package app.ads;

import com.baidu.mobads.sdk.api.NativeCPUManager;

public abstract class CpuAdListenerAdapter implements NativeCPUManager.CPUAdListener {

	@Override
	public void onAdError(String message, int errorCode) {

	}

	@Override
	public void onDisLikeAdClick(int position, String reason) {

	}

	@Override
	public void onVideoDownloadFailed() {

	}

	@Override
	public void onVideoDownloadSuccess() {

	}

}
