/*
 * Declares callbacks for a FileItem2 result and for a timeout with its duration.
 */
package app.ads;

public interface TimeCallback {
    void onResult(FileItem2 fileItem2);

    void onTimeout(long timeout);
}
