/*
 * Handler that holds its listener only weakly, so pending messages do not keep the listener alive;
 * once the listener is collected, arriving messages are dropped without error.
 */
package com.app.base.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private final WeakReference<MessageListener> listenerRef;

    /**
     * Binds to the calling thread's Looper, which must exist.
     */
    public WeakHandler(MessageListener listener) {
        listenerRef = new WeakReference(listener);
    }

    public WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        listenerRef = new WeakReference(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
    }

    public interface MessageListener {

        void handleMsg(Message msg);
    }

}
