package app.util.error

/**
 * Attaches the provided Throwable as the cause of this Throwable.
 */
fun Throwable.linkCause(cause: Throwable) {
    // Throws IllegalStateException if a cause is already set, IllegalArgumentException if cause is
    // this.
    initCause(cause)
}
