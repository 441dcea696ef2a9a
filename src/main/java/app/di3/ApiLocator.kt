/*
 * Gives a static way to build the MandatoryBreakApi client from a ServiceFactory's client.
 */
package app.di3

import app.breaks.MandatoryBreakApi
import app.core.error.ServiceFactory

interface ApiLocator {

    companion object {
        fun getApi(factory: ServiceFactory): MandatoryBreakApi {
            return factory.client.create(MandatoryBreakApi::class.java)
        }
    }
}
