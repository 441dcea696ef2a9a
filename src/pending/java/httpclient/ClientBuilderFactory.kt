/*
 * Builds an HttpClient by running the caller's block on a fresh HttpConfigBuilder, then wrapping
 * that builder in ConfiguredHttpClient.
 */
package httpclient

import httpclient.core.HttpClient
import httpclient.core.HttpClientFactory

object ClientBuilderFactory : HttpClientFactory {

    override fun build(block: (HttpConfigBuilder.() -> Unit)): HttpClient {
        val config = HttpConfigBuilder()
        block(config)
        return ConfiguredHttpClient(config)
    }

}
