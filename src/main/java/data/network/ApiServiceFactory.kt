/*
 * Creates the Retrofit instances that the API interfaces are built from, all based on the
 * configured API URL. Gson instances carrying RxJava 2 and 3 adapters on the IO scheduler serve
 * the public and authenticated clients. A kotlinx-serialization instance that ignores unknown keys
 * backs create() and retrofit() over the session client. Clients are reached through their Lazy
 * holders inside the call factory, so no OkHttp client is built before the first request.
 */
package data.network

import app.cache2.Duration2
import app.core.error.ServiceFactory
import com.google.gson.Gson
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceFactory(private val gson: Gson,
                        private val config: ApiConfig,
                        private val httpClients: ApiClientModule) : ServiceFactory() {

    private val json = Json { ignoreUnknownKeys = true }

    private fun Retrofit.Builder.withCallFactory(clientLazy: Lazy<Call.Factory>) : Retrofit.Builder {
        // The lambda reads clientLazy.value only when a call is made, not when the Retrofit is
        // built.
        return callFactory { clientLazy.value.newCall(it) }
    }

    /**
     * Cached for the factory's lifetime and built over the public client.
     */
    private val authToken by lazy(::gsonRetrofitForPublicClient)
    private val jsonService by lazy(::jsonRetrofitForPublicClient)
    /**
     * Cached like the one above, but built over the authenticated client.
     */
    private val basicAuth by lazy(::gsonRetrofitForAuthedClient)

    private fun gsonRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
                .baseUrl(config.apiUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(io.reactivex.rxjava3.schedulers.Schedulers.io()))
    }

    private fun jsonRetrofitBuilder() : Retrofit.Builder{
        return Retrofit.Builder()
                .baseUrl(config.apiUrl)
                .addConverterFactory(json.asConverterFactory("application/json; charset=UTF8".toMediaType()))
    }

    private fun gsonRetrofitForPublicClient() : Retrofit {
        return gsonRetrofitBuilder()
                .withCallFactory(httpClients.publicClientLazy)
                .build()
    }

    private fun jsonRetrofitForPublicClient() : Retrofit {
        return jsonRetrofitBuilder()
                .withCallFactory(httpClients.publicClientLazy)
                .build()
    }

    private fun gsonRetrofitForAuthedClient() : Retrofit {
        return gsonRetrofitBuilder()
                .withCallFactory(httpClients.authedClientLazy)
                .build()
    }

    override fun <T> create(clazz: Class<T>): T {
        return retrofit().create(clazz)
    }

    /**
     * Unlike the public and authed instances, this one is not cached: every call, and so every
     * create(), builds a new Retrofit over the session client.
     */
    override fun retrofit() = jsonRetrofitBuilder()
            .withCallFactory(httpClients.sessionClientLazy)
            .build()

    override fun publicRetrofit(): Retrofit = authToken

    override fun authedRetrofit(): Retrofit = basicAuth

    /**
     * Timeouts go to ApiClientModule, which applies them in whole seconds; the host of apiUrl is
     * also the one handed to its interceptors.
     */
    class ApiConfig(
            val apiUrl: String,
            val publicAuthHeader: String,
            val connectTimeout: Duration2,
            val readTimeout: Duration2,
            val writeTimeout: Duration2,
    )
}
