/*
 * Builds the TimeSummarySignOffApi implementation by passing its interface class to the given
 * factory.
 */
package api.provider

import app.core.error.ServiceFactory as ServiceFactory2
import tellenix.api.TimeSummarySignOffApi

internal object ApiServiceProvider {

    fun provideService(apiFactory: ServiceFactory2): TimeSummarySignOffApi = apiFactory.create(
        TimeSummarySignOffApi::class.java
    )
}
