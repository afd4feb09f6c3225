/*
 * Callback that fills a view with the item at a given position.
 */
package app.ads;

import android.view.View;

public interface ItemBinder<T> {
    void onItemBind(View view, int position, T obj);
}
