package app.http

import network.HttpRequest
import network.HttpResponse
import network.Interceptor

/**
 * Hosts must match exactly: no subdomain or pattern matching. Requests to any other host go on
 * unchanged.
 */
abstract class HostFilteredInterceptor(private val hosts: List<String>) : Interceptor {

    final override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val request = chain.request()
        val host = request.url().host()
        return if (host in hosts) {
            handle(request, chain)
        } else
            chain.proceed(request)
    }

    protected abstract fun handle(request: HttpRequest, chain: Interceptor.Chain): HttpResponse
}
