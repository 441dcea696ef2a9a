/*
 * Adds a bearer token from AuthTokenPreference to requests for the configured hosts. When a call
 * fails as unauthorized, it clears the stored token and updates the user tracker, then rethrows.
 */
package app.http

import app.auth.storage.AuthTokenPreference
import app.auth.storage.UserTracker
import app.core.error.isUnauthorized
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import okhttp3.Interceptor

class AuthTokenInterceptor(
        private val authTokenPreference: AuthTokenPreference,
        private val userTracker: UserTracker,
        hosts: List<String>) : HostFilteredInterceptor(hosts) {

    /**
     * Read on every request, so a cleared or changed token is used from the next call on.
     */
    private val token
        get() = "Bearer ${authTokenPreference.value}"

    override fun handle(request: HttpRequest, chain: Interceptor.Chain): HttpResponse {
        val interceptedRequest = request.newBuilder()
                .addHeader("Authorization", token)
                .build()
        return try {
            chain.proceed(interceptedRequest)
        } catch (e: Throwable) {
            if (e.isUnauthorized)  {
                authTokenPreference.clear()
                userTracker.setSuperProperties()
            }
            throw e
        }
    }
}
