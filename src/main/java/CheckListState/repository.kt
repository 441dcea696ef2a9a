package CheckListState

import app.core.error.ServiceFactory
import app.injection.factories.ServiceProvider

/** The names the `app/injection/factories` *ApiFactory classes call [ServiceProvider]'s accessors by. */
@Suppress("ClassName")
object repository {
    @JvmStatic fun provideConfigApi(factory: ServiceFactory) = ServiceProvider.ConfigEndpoint(factory)
    @JvmStatic fun provideCustomerApi(factory: ServiceFactory) = ServiceProvider.CustomerService(factory)
    @JvmStatic fun provideEmployeeApi(factory: ServiceFactory) = ServiceProvider.EmployeeService(factory)
    @JvmStatic fun provideEmployeeGroupApi(factory: ServiceFactory) = ServiceProvider.EmployeeGroupService(factory)
    @JvmStatic fun provideGeofenceApi(factory: ServiceFactory) = ServiceProvider.GeofenceService(factory)
    @JvmStatic fun provideJobCodeApi(factory: ServiceFactory) = ServiceProvider.JobCodeService(factory)
    @JvmStatic fun provideMobileSyncApi(factory: ServiceFactory) = ServiceProvider.MobileSyncService(factory)
    @JvmStatic fun provideWorkSiteApi(factory: ServiceFactory) = ServiceProvider.WorkSiteService(factory)
}
