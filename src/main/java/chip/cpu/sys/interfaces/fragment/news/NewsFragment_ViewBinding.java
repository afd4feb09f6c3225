/*
 * Binds NewsFragment's mFeedsView to the R.id.feeds view and sets it back to null on unbind.
 * Clearing the field makes the feed callbacks in NewsFragment skip their work afterward. unbind
 * can run only once; a second call throws IllegalStateException because target is already null.
 */
package chip.cpu.sys.interfaces.fragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.news.BaiDuNewsView;

import com.all.cleaner.R;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.mFeedsView = Utils.findRequiredViewAsType(source, R.id.feeds, "field 'mFeedsView'", BaiDuNewsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFeedsView = null;
    }
}
