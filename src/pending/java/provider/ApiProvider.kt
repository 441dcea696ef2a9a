/*
 * Creates the ApiService implementation from the factory's service builder.
 */
package provider

import api.ApiService
import app.core.error.ServiceFactory

interface ApiProvider {
    companion object {
        fun createApi(factory: ServiceFactory): ApiService = factory.serviceBuilder().create(ApiService::class.java)
    }
}
