package app.core.error

import retrofit2.Retrofit

/**
 * Builds the app's Retrofit services: [retrofit] on the session client, [publicRetrofit] on the
 * public client and [authedRetrofit] on the token client.
 */
abstract class ServiceFactory {
    abstract fun <T> create(clazz: Class<T>): T

    abstract fun retrofit(): Retrofit

    abstract fun publicRetrofit(): Retrofit

    abstract fun authedRetrofit(): Retrofit

    // The names the service providers call the clients by: the token client, except the public
    // one for the config and short-link reads (as AppComponent and StartGraph make them).
    fun apiClient(): Retrofit = authedRetrofit()
    val apiClient: Retrofit get() = authedRetrofit()
    val client: Retrofit get() = authedRetrofit()
    fun mainClient(): Retrofit = authedRetrofit()
    fun creator(): Retrofit = authedRetrofit()
    fun serviceCreator(): Retrofit = authedRetrofit()
    fun serviceBuilder(): Retrofit = authedRetrofit()
    fun alternateClient(): Retrofit = authedRetrofit()
    fun defaultClient(): Retrofit = publicRetrofit()
    fun secondaryClient(): Retrofit = publicRetrofit()

    // The service locators (app/di9, app/services2) read a service from the factory as their container.
    val container: ServiceFactory get() = this
    @JvmName("containerOf") fun getContainer(): ServiceFactory = this
    fun <T> get(clazz: Class<T>): T = create(clazz)
}
