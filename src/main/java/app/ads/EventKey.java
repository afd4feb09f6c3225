package app.ads;

/**
 * Posted when a function screen finishes; from is the entry key of that function.
 */
public class EventKey {
    public final String from;

    public EventKey(String from) {
        this.from = from;
    }
}
