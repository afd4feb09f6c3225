/*
 * Holds one shared DefaultsMarker, created when the class initializes.
 */
package app.ads;

final class Defaults {

    public static final DefaultsMarker DEFAULT = new DefaultsMarker((byte) 0);

}
