/*
 * Adapter variant that lets subclasses veto row clicks. onClick passes the tagged position and
 * item to shouldHandleClick, and runs the base listener dispatch only when that returns true.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class FilteredClickAdapter<T> extends BaseRecyclerAdapter2<T> {
    public FilteredClickAdapter(Context context, int layoutId, List<T> items) {
        super(context, layoutId, items);
    }

    @Override
    public void onClick(View view) {
        if(shouldHandleClick((Integer) view.getTag(), items.get((Integer) view.getTag()))) {
            super.onClick(view);
        }
    }

    /**
     * The default accepts every click; an override returning false suppresses both listeners for
     * that row.
     */
    public boolean shouldHandleClick(int position, T item){
        return true;
    }
}
