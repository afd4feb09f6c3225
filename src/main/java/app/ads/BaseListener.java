package app.ads;

/**
 * Common type of the listeners a ListenerRegistry holds.
 */
public interface BaseListener {
}
