// Stand-in for the GDT/YLH ad SDK's NativeExpressADView: a template-rendered placeholder ad, itself
// the view: a solid view with the word "Ad". render() calls back onRenderSuccess; on screen it calls
// onADExposure, a click onADClicked.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.StandIn;
import com.qq.e.comm.pi.IBidding;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(StandIn.adView(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getChildAt(0).setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClicked(this);
            }
        });
        StandIn.onFirstAttach(this, () -> {
            if (this.listener != null) {
                this.listener.onADExposure(this);
            }
        });
    }

    public void render() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(this);
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
