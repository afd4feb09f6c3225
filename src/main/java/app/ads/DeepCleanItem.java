package app.ads;

/**
 * A row of the deep-clean and chat-clean lists: its view type, the category it stands for, a
 * value (the chat category number) and its scan status (0 scanning, 1 done).
 */
public class DeepCleanItem {
    private final int viewType;
    private final int type;
    private final int value;
    private int status;

    public DeepCleanItem(int viewType, int type, int value) {
        this.viewType = viewType;
        this.type = type;
        this.value = value;
    }

    public int getViewType() {
        return viewType;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
