/*
 * Builds the time-card location API from the factory's API client, callable through the companion
 * without an instance.
 */
package locator

import app.core.error.ServiceFactory
import app.timecard.api.TimeCardLocationApi

interface ServiceLocator {

    companion object {
        fun provideTimeCardLocationApi(factory: ServiceFactory): TimeCardLocationApi {
            return factory.apiClient.create(TimeCardLocationApi::class.java)
        }
    }
}
