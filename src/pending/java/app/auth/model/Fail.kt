package app.auth.model

/**
 * value and wasReloading are ignored by equals and hashCode.
 */
data class Fail(val error: Throwable, private val value: Any? = null, val wasReloading: Boolean = false) :
    Async(true, true, value) {
    // Two failures are equal when the error type, message and top stack frame match.
    override fun equals(other: Any?): Boolean {
        if (other is Fail) {
            val otherError = other.error
            return error::class == otherError::class &&
                    error.message == otherError.message &&
                    error.stackTrace.firstOrNull() == otherError.stackTrace.firstOrNull()
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal failures hash alike.
        return arrayOf(error::class, error.message, error.stackTrace.firstOrNull()).contentHashCode()
    }
}
