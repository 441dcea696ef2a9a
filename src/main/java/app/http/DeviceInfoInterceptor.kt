/*
 * Tags each request for the configured hosts with a device-description agent header and the
 * default locale's language tag. Failures are then logged, tracked and thrown. Transport
 * exceptions are logged by kind, reported to ApiErrorResolver and rethrown. An unsuccessful
 * response is resolved into an error and thrown, except for paths containing clock_in_photo, which
 * reach the caller unchanged. Request details are logged only when enableLogging is set, but
 * network-error and 400 messages are logged either way.
 */
package app.http

import app.core.device.DeviceProfile
import app.core.error.ApiErrorResolver
import app.core.error.isConnectionError
import timber.log.Timber as Logger2
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import okhttp3.Interceptor
import java.io.IOException
import java.io.InterruptedIOException
import java.util.Locale
import java.util.TimeZone

class DeviceInfoInterceptor(
        private val enableLogging: Boolean,
        deviceProperties: DeviceProfile,
        private val resolver: ApiErrorResolver,
        hosts: List<String>) : HostFilteredInterceptor(hosts) {

    private fun currentLanguageTag(): String {
        return Locale.getDefault().toLanguageTag()
    }

    /**
     * Computed once from the profile, so only the time zone and the language are read again on
     * each request.
     */
    private val deviceInfo = listOf(
            deviceProperties.platform,
            deviceProperties.osVersion,
            deviceProperties.deviceId,
            deviceProperties.appVersion,
            deviceProperties.screenWidth,
            deviceProperties.screenHeight,
            deviceProperties.density,
            deviceProperties.appVersionCode)
            .joinToString("|")

    private fun timeZone(): String {
        return TimeZone.getDefault().id
    }

    /**
     * The agent value is the pipe-joined device fields, followed by a fixed region, the current
     * time zone id and a fixed "v:" suffix.
     */
    private fun userAgent() = "$deviceInfo|US|${timeZone()}|v:1740124800"

    private fun HttpRequest.copy(): HttpRequest {
        return newBuilder()
                .addHeader("Elvotec-Agent", userAgent())
                .addHeader("Accept-Language", currentLanguageTag())
                .build()
    }

    private val logger
        get() = Logger2.tag("MainInterceptor")

    private fun logRequest(request: HttpRequest) {
        if (!enableLogging) {
            return
        }
        logger.d("Request[method=${request.method}, url=${request.url}]")
    }

    override fun handle(request: HttpRequest, chain: Interceptor.Chain): HttpResponse {
        val interceptedRequest = request.copy()
        val response = try {
            chain.proceed(interceptedRequest)
        } catch (e: Throwable) {
            when {
                e.isConnectionError -> logger.e("Request failure: Network related error")
                // Cancelled calls and interrupted I/O, timeouts included, are not logged but are
                // still tracked below.
                e is IOException && e.message == "Canceled" -> {}
                e is InterruptedIOException -> {}
                enableLogging -> {
                    logRequest(interceptedRequest)
                    logger.e("Request failed: ${e.message}")
                }
            }
            resolver.trackNetworkError(request, e)
            throw e
        }
        if (!response.isSuccessful && !request.url.encodedPath.contains("clock_in_photo")) {
            val error = resolver.resolve(response)
            // Only 400 errors get the request line logged, and that line still needs
            // enableLogging.
            if (error.httpStatusCode == 400) {
                logRequest(interceptedRequest)
                logger.e(error.errorMessage)
            }
            throw error
        }
        return response
    }
}
