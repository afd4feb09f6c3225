package app.ads;

/**
 * A tab of the chat detail pager: the media sub-type it shows and its title.
 */
public class ChatTabInfo {
    private final int type;
    private final String title;

    public ChatTabInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
