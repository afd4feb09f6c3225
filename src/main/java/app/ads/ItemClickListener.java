package app.ads;

import android.view.View;

/**
 * Told which row of a list was tapped: its view, position and item.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
