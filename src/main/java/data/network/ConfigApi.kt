/*
 * Retrofit endpoint that fetches the app configuration for a country code as an RxJava 3 Single.
 */
package data.network

import app.config.AppConfig
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ConfigApi {
  @GET("/config/{country_code}")
  fun getConfig(@Path("country_code") countryCode: String): Single<AppConfig>
}
