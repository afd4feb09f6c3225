/*
 * Runnable base whose run() just calls execute(); the index can be set only from this package and
 * is read nowhere outside the class.
 */
package app.ads;

public abstract class IndexedTask implements Runnable {
    private int index = 0;
    protected TaskListener listener;

    private int getIndex() {
        return index;
    }

    final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void run() {
        execute();
    }

    public abstract void execute();
}
