/*
 * Queues ajax callbacks behind one shared request: the first callback added calls startRequest,
 * later ones wait in the set, and runCallbacks or failCallbacks end the round by running or
 * failing every queued callback and clearing the set, so the next addition starts a new request.
 * The other methods are subclass hooks.
 */
package app.ads;

import android.content.Context;

import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.net.HttpURLConnection;
import java.util.LinkedHashSet;

import org.apache.http.HttpRequest;

public abstract class PendingCallbacks {
	/**
	 * Insertion-ordered with duplicates dropped; null means no request is pending.
	 */
	private LinkedHashSet<AbstractAjaxCallback<?, ?>> callbacks;
	
	public synchronized void addCallback(AbstractAjaxCallback<?, ?> cb) {
		if(callbacks == null) {
			callbacks = new LinkedHashSet<AbstractAjaxCallback<?,?>>();
			callbacks.add(cb);
			// Runs while this object's lock is held, so other addCallback calls block until it
			// returns.
			startRequest();
		}else {
			callbacks.add(cb);
		}
	}
	
	protected abstract void startRequest();
	
	protected synchronized void runCallbacks(Context context) {
		if(callbacks != null) {
			for(AbstractAjaxCallback<?, ?> cb : callbacks) {
				cb.async(context);
			}
			callbacks = null;
		}
	}
	
	protected synchronized void failCallbacks(Context context, int code, String message) {
		if(callbacks != null) {
			for(AbstractAjaxCallback<?, ?> cb : callbacks) {
				cb.failure(code, message);
			}
			callbacks = null;
		}
	}
	
	public abstract boolean isRequestReady();
	
	public abstract boolean shouldCache(AbstractAjaxCallback<?, ?> cb);
	
	public String filterUrl(String old) {
		return old;
	}
	
	public void onConnection(AbstractAjaxCallback<?, ?> cb, HttpURLConnection conn) {
		
	}
	
	public void onRequest(AbstractAjaxCallback<?, ?> cb, HttpRequest request) {
				
	}
	
	public abstract boolean handleResult(AbstractAjaxCallback<?, ?> cb, AjaxStatus status);
	
	public void onDone() {
		
	}
	
	public String decorateUrl(String url) {
		return url;
	}

}
