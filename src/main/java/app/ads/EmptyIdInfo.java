package app.ads;

/**
 * The "no device id" answer: not ready, an empty key, nothing to clear or listen to.
 */
public final class EmptyIdInfo implements AdStatusSource {
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void clear() {
    }

    @Override
    public void setListener(AdEventListener4 listener) {
    }
}
