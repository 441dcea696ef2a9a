/*
 * Adds a fixed Authorization header to requests for the configured hosts and leaves any request
 * that already carries one unchanged.
 */
package app.http

import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import okhttp3.Interceptor

class BasicAuthInterceptor(
        private val basicAuthHeader: String,
        hosts: List<String>) : HostFilteredInterceptor(hosts) {

    override fun handle(request: HttpRequest, chain: Interceptor.Chain): HttpResponse {
        // A header that is already present wins; otherwise addHeader would add a second
        // Authorization header.
        val interceptedRequest = if (request.header("Authorization") == null) {
            chain.request().newBuilder()
                    .addHeader("Authorization", basicAuthHeader)
                    .build()
        } else request
        return chain.proceed(interceptedRequest)
    }
}
