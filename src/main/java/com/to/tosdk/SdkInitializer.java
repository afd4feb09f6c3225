/*
 * Offers a static prepare hook whose body is empty, so calling it has no effect.
 */
package com.to.tosdk;

public class SdkInitializer {


    public static void prepare() {
    }


}
