/*
 * Retrofit interface that fetches one country's configuration as an RxJava Single, with the
 * country code filled into the request path.
 */
package tellenix.service

import app.api.response.TimezonesResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ConfigApi {
    @GET("/config/{country_code}")
    fun getCountryConfig(
        @Path("country_code") countryCode: String
    ): Single<TimezonesResponse>
}
