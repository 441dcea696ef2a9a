/*
 * Runs a subclass's handle step only for requests whose host exactly matches one of the listed
 * hosts. All other requests pass through unchanged.
 */
package app.http

import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import okhttp3.Interceptor

abstract class HostFilteredInterceptor(private val hosts: List<String>) : Interceptor {

    /**
     * Final, so subclasses cannot skip the host check.
     */
    final override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val request = chain.request()
        val host = request.url.host
        return if (host in hosts) {
            handle(request, chain)
        } else
            chain.proceed(request)
    }

    protected abstract fun handle(request: HttpRequest, chain: Interceptor.Chain): HttpResponse
}
