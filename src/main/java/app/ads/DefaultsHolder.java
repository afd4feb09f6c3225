/*
 * Keeps a shared, reassignable Defaults2 instance in a static field.
 */
package app.ads;

final class DefaultsHolder {

    static Defaults2 DEFAULTS = new Defaults2((byte) 0);

}
