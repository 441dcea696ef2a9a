/*
 * Holds the factory functions for app-wide services: the Places client, dispatchers, the session
 * store, network API interfaces, the Gson instance and shared preferences. The API interfaces come
 * from a ServiceFactory, which hands out either its default or its alternate client.
 */
package app.di2

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import app.core.error.KClassProvider
import app.core.error.ServiceFactory
import app.dispatch.Context2
import app.dispatch.Dispatchers
import app.session.SessionStoreProvider
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import data.network.ConfigApi
import data.network.PartnerAppsApi
import data.network.ShortUidApi

interface ServiceModule {

    companion object ServiceProviders {

        fun providePlacesClient(app: Application): PlacesClient {
            // Places must be initialized before createClient, or no client can be created.
            Places.initialize(app, "YOUR_GOOGLE_PLACES_API_KEY")
            return Places.createClient(app)
        }

        fun provideDispatchers(): Context2 = Dispatchers.context()

        fun provideSessionStore() = SessionStoreProvider.create()

        fun provideAccountApi(factory: ServiceFactory): ConfigApi {
            // ConfigApi and ShortUidApi use the default client, while PartnerAppsApi uses the
            // alternate one.
            return factory.defaultClient().create(ConfigApi::class.java)
        }

        fun provideTeamApi(factory: ServiceFactory): PartnerAppsApi {
            return factory.alternateClient().create(PartnerAppsApi::class.java)
        }

        fun provideSettingsApi(factory: ServiceFactory): ShortUidApi {
            return factory.defaultClient().create(ShortUidApi::class.java)
        }

        fun provideGson(
            dataAdapters: Set<KClassProvider>
        ): Gson {
            // Each provider is registered as the adapter for the Java class of its own kClass. An
            // empty set gives a Gson with no custom adapters.
            return GsonBuilder().apply {
                dataAdapters.forEach {
                    registerTypeAdapter(it.kClass.java, it)
                }
            }.create()
        }

        /**
         * This is one private preferences file, so every caller that gets it reads and writes the
         * same settings.
         */
        fun provideSharedPreferences(
            app: Application
        ): SharedPreferences = app.getSharedPreferences(
            "app_settings",
            MODE_PRIVATE
        )
    }

}
