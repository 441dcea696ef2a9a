package errors

import java.util.concurrent.CancellationException

/**
 * Unwraps nested CancellationExceptions and returns the first cause that is not one.
 *
 * Returns this if a CancellationException is its own cause (cause == this)
 * or if no such cause exists.
 */
fun Throwable.rootCause(): Throwable {
    var cause: Throwable? = this
    while (cause is CancellationException) {
        // Without this check, a CancellationException that is its own cause would loop forever.
        if (cause == cause.cause) return this
        cause = cause.cause
    }
    return cause ?: this
}
