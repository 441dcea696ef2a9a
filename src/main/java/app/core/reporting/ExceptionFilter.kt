package app.core.reporting

/** Tells which throwables crash reporting leaves unrecorded. */
interface ExceptionFilter {
    fun filter(exception: Throwable): Boolean
}
