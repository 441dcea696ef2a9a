/*
 * Builds the OkHttp clients used for API requests: one lazily created base client and three
 * clients derived from it. The three add token auth, token auth plus the organization interceptor,
 * or basic auth for public calls. Each derived client adds its auth interceptors first, then the
 * device-info interceptor, Chucker as a network interceptor when the developer settings report
 * visible, and the configured timeouts. Building the base client also plants a logging tree, so
 * this happens on first use of any derived client.
 */
package data.network

import android.app.Application
import app.auth.storage.AuthTokenPreference
import app.auth.storage.UserTracker
import app.core.device.DeviceProfile
import app.core.error.ApiErrorResolver
import app.http.AuthTokenInterceptor
import app.http.BasicAuthInterceptor
import app.http.DeviceInfoInterceptor
import app.logging.LogTree
import timber.log.Timber as Logging
import me.Dismissible
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import session.OrgIdInterceptor
import session.SuspendableJob
import java.util.concurrent.TimeUnit

class ApiClientModule(
  private val app: Application,
  private val config: ApiServiceFactory.ApiConfig,
  private val deviceProperties: DeviceProfile,
  private val userTracker: UserTracker,
  private val authTokenPreference: AuthTokenPreference,
  private val apiErrorResolver: ApiErrorResolver,
  private val developerSettingsRepository: Dismissible,
  private val userSessionCache: SuspendableJob<session.ActiveUserSession>
) {

  /**
   * Host of [ApiServiceFactory.ApiConfig.apiUrl], handed to the interceptors
   */
  private val interceptors: List<String> = listOf(config.apiUrl.toHttpUrl().host)

  /**
   * Derived clients come from newBuilder, so they share this client's connection pool and
   * dispatcher.
   */
  private val baseClient by lazy(::createBaseClient)
  val authedClientLazy = lazy(::createAuthedClient)
  val sessionClientLazy = lazy(::createSessionClient)
  val publicClientLazy = lazy(::createPublicClient)

  private fun OkHttpClient.Builder.applyInterceptors(): OkHttpClient.Builder =
    apply {

      // Read each time a client is built, so each client keeps the value seen at its own first
      // creation.
      val isDeveloper = developerSettingsRepository.isVisible()

      addInterceptor(
        DeviceInfoInterceptor(
          enableLogging = !isDeveloper,
          deviceProperties = deviceProperties,
          resolver = apiErrorResolver,
          hosts = interceptors
        )
      )

      if (isDeveloper) {
        addNetworkInterceptor(com.chuckerteam.chucker.api.ChuckerInterceptor.Builder(app).build())
      }

      // Timeouts are applied in whole seconds; in OkHttp a value of 0 means no timeout.
      connectTimeout(config.connectTimeout.inWholeSeconds, TimeUnit.SECONDS)
      readTimeout(config.readTimeout.inWholeSeconds, TimeUnit.SECONDS)
      writeTimeout(config.writeTimeout.inWholeSeconds, TimeUnit.SECONDS)
    }

  private fun createBaseClient(): OkHttpClient {

    Logging.plant(LogTree(app.applicationContext))

    return OkHttpClient.Builder().build()
  }

  private fun createAuthedClient() = baseClient.newBuilder()
    .addInterceptor(AuthTokenInterceptor(authTokenPreference, userTracker, interceptors))
    .applyInterceptors()
    .build()

  /**
   * Interceptors run in the order they are added, so the token is attached before the organization
   * interceptor runs.
   */
  private fun createSessionClient() = baseClient.newBuilder()
    .addInterceptor(AuthTokenInterceptor(authTokenPreference, userTracker, interceptors))
    .addInterceptor(OrgIdInterceptor(userSessionCache))
    .applyInterceptors()
    .build()

  private fun createPublicClient() = baseClient.newBuilder()
    .addInterceptor(BasicAuthInterceptor(config.publicAuthHeader, interceptors))
    .applyInterceptors()
    .build()
}
