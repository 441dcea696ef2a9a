/*
 * Resolves an EmployeeInviteApi from the factory's container, looking it up by its Java class.
 */
package app.services2

import app.core.error.ServiceFactory
import employees.invites.EmployeeInviteApi

interface ServiceProvider {

    companion object ServiceProviderHolder {

        fun resolveAnalytics(factory: ServiceFactory): EmployeeInviteApi {
            return factory.getContainer().get(EmployeeInviteApi::class.java)
        }
    }

}
