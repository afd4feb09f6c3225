package app.ads;

/**
 * Told when an IndexedTask finishes (with its index).
 */
public interface TaskListener {
    void onTaskFinished(int index);
}
