/*
 * Holds the base URL and the three timeout durations that ApiClient applies.
 */
package app.client

import kotlin.time.Duration

class ApiClientConfig(
    val apiUrl: String,
    val connectTimeout: Duration,
    val requestTimeout: Duration,
    val socketTimeout: Duration
)
