/*
 * Holds one shared ConstantsHelper, created when this class is first initialized.
 */
package app.ads;

final class ConstantsHolder {

    static ConstantsHelper helper = new ConstantsHelper();

}
