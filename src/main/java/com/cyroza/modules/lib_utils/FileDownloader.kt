/*
 * Downloads the content at a URL into a file on a new background thread and reports the outcome to
 * a listener. load2 uses an atomic flag to refuse a second start while one is in flight. The
 * worker runs downloadAndNotify, which turns downloadFile's boolean into a null or
 * RuntimeException callback and clears the flag in finally so a later load2 can run.
 */
package com.cyroza.modules.lib_utils

import app.ads.Logger
import java.io.File
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

class FileDownloader(private var url: String, private var desFile: File) {
    private var isLoading = AtomicBoolean(false)

    private fun downloadAndNotify(downloaderListener: DownloaderListener) {
        try {
            val suc = downloadFile(url, desFile)
            if (suc) {
                // The listener is called on the worker thread, not the caller's thread.
                downloaderListener.onDownloadFinished(null)
            } else {
                downloaderListener.onDownloadFinished(RuntimeException("download failed"))
            }
        } catch (e: Throwable) {
            // An exception thrown by the listener itself ends up here and is only logged.
            Logger.log(TAG, "load() e = $e")
        } finally {
            isLoading.set(false)
        }
    }

    fun load2(downloaderListener: DownloaderListener) {
        if (!isLoading.compareAndSet(false, true)) return

        Thread {
            downloadAndNotify(downloaderListener)
        }.start()
    }

    private fun downloadFile(url: String, file: File): Boolean {
        try {
            URL(url).openStream().use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        } catch (e: Exception) {
            Logger.log(TAG, "download from " + url + " failed:" + e.message)
            // Network and file errors become false here, so the listener always sees the same
            // generic RuntimeException.
            return false
        }
        return true
    }

    interface DownloaderListener {
        fun onDownloadFinished(throwable: Throwable?)
    }

    private val TAG = FileDownloader::class.java.simpleName
}
