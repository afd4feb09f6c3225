/*
 * Shared log tag passed as the first Logger argument in the ad code.
 */
package app.ads;

public class SdkConstants2 {

    public static final String TAG = "ToSdk";
}
