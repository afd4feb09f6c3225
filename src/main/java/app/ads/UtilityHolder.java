/*
 * Declares a final class whose private constructor blocks outside instantiation.
 */
package app.ads;

public final class UtilityHolder {
	private UtilityHolder() {}
}
