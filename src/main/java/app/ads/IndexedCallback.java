package app.ads;

/**
 * Told which row of a list was tapped: its position and item. Implement either method;
 * onItemClick hands on to onResult unless overridden.
 */
public interface IndexedCallback<T> {
    default void onItemClick(int position, T item) {
        onResult(position, item);
    }

    default void onResult(int position, T item) {
    }
}
