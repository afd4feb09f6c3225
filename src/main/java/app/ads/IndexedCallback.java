package app.ads;

/**
 * Told which row of a list was tapped: its position and item.
 */
public interface IndexedCallback<T> {
    void onResult(int position, T item);
}
