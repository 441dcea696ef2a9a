/*
 * Builds one Ktor HttpClient over the supplied engine, creating it on the first access of client
 * and reusing it afterwards. Setup runs through small private helpers: failed responses raise
 * exceptions, JSON bodies are decoded with unknown keys ignored, every request defaults to a JSON
 * content type and the configured base URL, and the connect, request and socket timeouts come from
 * ApiClientConfig.
 */
package app.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class ApiClient(private val config: ApiClientConfig, private val engine: HttpClientEngine) {

    /**
     * The SYNCHRONIZED lazy mode means that concurrent first callers of client still build only
     * one HttpClient.
     */
    private val lazyClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createClient()
    }

    val client: HttpClient
        get() = lazyClient

    private fun createClient(): HttpClient {
        return HttpClient(engine) {
            configureClient(this)
        }
    }

    private fun configureClient(httpClient: io.ktor.client.HttpClientConfig<*>) {
        // With expectSuccess set, non-2xx responses throw instead of returning, so callers see
        // failures as exceptions.
        httpClient.expectSuccess = true
        httpClient.install(ContentNegotiation) {
            configureContentNegotiation(this)
        }
        httpClient.defaultRequest {
            configureDefaultRequest(this)
        }
        httpClient.install(HttpTimeout) {
            configureTimeouts(this)
        }
    }

    private fun configureContentNegotiation(install: ContentNegotiation.Config) {
        install.json(Json {
            configureJson(this)
        })
    }

    private fun configureJson(builder: kotlinx.serialization.json.JsonBuilder) {
        // Fields in a response that have no matching property are skipped instead of failing
        // decoding.
        builder.ignoreUnknownKeys = true
    }

    private fun configureDefaultRequest(builder: io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        builder.url(config.apiUrl)
    }

    private fun configureTimeouts(install: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        // Durations are truncated to whole milliseconds, so 1.5 seconds becomes 1500 and 0.9 ms
        // becomes 0.
        install.connectTimeoutMillis = config.connectTimeout.inWholeMilliseconds
        install.requestTimeoutMillis = config.requestTimeout.inWholeMilliseconds
        install.socketTimeoutMillis = config.socketTimeout.inWholeMilliseconds
    }
}
