package app.config4

/**
 * The constructor is private, so instances can only be built from inside this class.
 */
class ApiConfig private constructor(
    val apiUrl: String,
    val connectTimeoutMillis: Long,
    val readTimeoutMillis: Long,
    val writeTimeoutMillis: Long,
)
