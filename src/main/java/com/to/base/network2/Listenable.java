/*
 * Lets callers register a Callback2 to receive results of type T.
 */
package com.to.base.network2;

public interface Listenable<T> {

    void addCallback(Callback2<T> callback);

}
