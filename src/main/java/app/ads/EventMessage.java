package app.ads;

/**
 * EventBus message: a numeric code (256 apk cleaned, 257 residue cleaned, 269 guide entry, 272
 * move to the deep tab, ...) and an optional payload.
 */
public class EventMessage<T> {
    private final int code;
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }

    public int getId() {
        return code;
    }

    public int getWhat() {
        return code;
    }

    public int getEventType() {
        return code;
    }

    public T getData() {
        return data;
    }
}
