/*
 * Builds the four API clients from a ServiceFactory. AuthApi comes from the factory's public
 * Retrofit instance, and the other three come from its authed instance.
 */
package app.account.di

import app.api.AuthApi
import app.api.CrewApi
import app.api.FeaturesApi
import app.api.ProfileApi
import app.core.error.ServiceFactory

interface Services {

    companion object ServiceLookup {

        /**
         * Each resolver calls create on a Retrofit instance, so every call returns a new proxy.
         * Callers that want to share a client must keep the returned object themselves.
         */
        fun resolveSessionApi(factory: ServiceFactory): AuthApi {
            return factory.publicRetrofit().create(AuthApi::class.java) as AuthApi
        }

        fun resolveCardApi(factory: ServiceFactory): FeaturesApi {
            return factory.authedRetrofit().create(FeaturesApi::class.java) as FeaturesApi
        }

        fun resolveUserApi(factory: ServiceFactory): ProfileApi {
            return factory.authedRetrofit().create(ProfileApi::class.java) as ProfileApi
        }
        fun resolveAuthApi(factory: ServiceFactory): CrewApi {
            return factory.authedRetrofit().create(CrewApi::class.java) as CrewApi
        }
    }
}
