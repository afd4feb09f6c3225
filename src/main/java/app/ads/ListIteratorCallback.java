/*
 * Callback that receives a list iterator over Lottie animation content.
 */
package app.ads;

import java.util.ListIterator;

interface ListIteratorCallback {

    void processItems(ListIterator<com.airbnb.lottie.animation.content.Content> iterator);
}
