/*
 * Turns a ServiceFactory into typed API services. Each accessor asks the factory for a client and
 * calls create with one API interface. Callers reach the accessors through the named companion
 * ServiceAccessors. Nothing is cached, so every call builds a new service object.
 */
package app.injection.factories

import app.core.error.ServiceFactory
import tellenix.service.ConfigApi
import tellenix.service.CustomerApi
import tellenix.service.EmployeeApi
import tellenix.service.EmployeeGroupApi
import tellenix.service.GeofenceApi
import tellenix.service.JobCodeApi
import tellenix.service.MobileSyncApi
import tellenix.service.WorkSiteApi

/**
 * Creates the API services from the clients of a [ServiceFactory].
 */
@Suppress("FunctionName")
interface ServiceProvider {
    companion object ServiceAccessors {
        fun JobCodeService(factory: ServiceFactory) = factory.mainClient().create(JobCodeApi::class.java)
        fun CustomerService(factory: ServiceFactory) = factory.mainClient().create(CustomerApi::class.java)
        fun GeofenceService(factory: ServiceFactory) = factory.mainClient().create(GeofenceApi::class.java)
        fun EmployeeGroupService(factory: ServiceFactory) = factory.mainClient().create(EmployeeGroupApi::class.java)
        fun EmployeeService(factory: ServiceFactory) = factory.mainClient().create(EmployeeApi::class.java)
        /**
         * Unlike the other accessors, this one builds its service from secondaryClient rather than
         * mainClient.
         */
        fun ConfigEndpoint(factory: ServiceFactory) = factory.secondaryClient().create(ConfigApi::class.java)
        fun WorkSiteService(factory: ServiceFactory) = factory.mainClient().create(WorkSiteApi::class.java)
        fun MobileSyncService(factory: ServiceFactory) = factory.mainClient().create(MobileSyncApi::class.java)
    }
}
