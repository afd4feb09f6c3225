/*
 * Marker interface that adds nothing to AdLoadCallback2; implementers get its callbacks unchanged.
 */
package app.ads;

public interface AdLoaderContract extends AdLoadCallback2 {
}
