package app.config4

/**
 * The API base URL and timeouts of the Ktor client; built by mi.AppModule.provideApiConfig.
 */
class ApiConfig(
    val apiUrl: String,
    val connectTimeoutMillis: Long,
    val readTimeoutMillis: Long,
    val writeTimeoutMillis: Long,
)
