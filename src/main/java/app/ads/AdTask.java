/*
 * Abstract base for an ad unit built from an AdRequest, holding an enabled flag and a priority,
 * while subclasses supply preparing, showing with a listener, cancelling and releasing.
 */
package app.ads;

import android.content.Context;

import com.to.adsdk.AdRequest;

public abstract class AdTask extends BaseAdWrapper{
	protected int priority;

	private boolean enabled;

	public AdTask(AdRequest p) {
		super(p);
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public abstract void prepare() ;
	public abstract void show(Context context, AdListenerAdapter listener) ;
	public abstract void cancel();
	public abstract void release();
}
