/*
 * Mutable progress record holding current, total and step counts, with a selection flag that
 * starts false.
 */
package app.ads;

public class ProgressState{

    public int current;
    public int total;
    public int step;
    public boolean selected;

    public ProgressState(int current, int total, int step) {
        this.selected = false;
        this.current = current;
        this.total = total;
        this.step = step;
    }
}
