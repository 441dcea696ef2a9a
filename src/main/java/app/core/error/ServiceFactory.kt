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
}
