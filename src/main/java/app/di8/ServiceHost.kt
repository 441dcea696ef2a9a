/*
 * Builds a TimeSummaryApi implementation from the service creator of the given factory.
 */
package app.di8

import app.core.error.ServiceFactory
import app.timesummary.TimeSummaryApi

interface ServiceHost {

    companion object {
        fun resolve(factory: ServiceFactory): TimeSummaryApi {
            return factory.serviceCreator().create(TimeSummaryApi::class.java)
        }
    }
}
