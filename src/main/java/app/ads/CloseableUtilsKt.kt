/*
 * Runs a block on an AutoCloseable and closes it afterwards, even when the block throws; a failure
 * from close is added as suppressed to the block's exception instead of replacing it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads

@SinceKotlin("1.2")
@kotlin.internal.InlineOnly
internal inline fun <T : AutoCloseable, R> T.use(block: (T) -> R): R {
    // Records the block's failure so closeFinally knows whether a close error must be suppressed.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        closeFinally(exception)
    }
}

@SinceKotlin("1.2")
@PublishedApi
internal fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    this == null -> {
    }
    cause == null -> close()
    else -> try {
        close()
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}
