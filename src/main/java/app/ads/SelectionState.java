/*
 * Mutable holder of an enabled flag, a selected flag and a count. All three are set in the
 * constructor and changed one at a time through setters with no checks, so count may be any int,
 * including a negative one.
 */
package app.ads;

/**
 * 选择状态
 */
public class SelectionState {
    /**
     * 是否可用
     */
    private boolean enabled;
    /**
     * 已选择
     */
    private boolean selected;
    /**
     * 数量
     */
    private int count;

    public SelectionState(boolean enabled, boolean selected, int count) {
        this.enabled = enabled;
        this.selected = selected;
        this.count = count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
