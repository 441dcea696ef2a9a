/*
 * Turns the cached employee's role into the presentation layer's UserRole, wrapped in a success or
 * failure Outcome.
 */
package dalvozo

import app.access.Employee
import app.auth.storage.EmployeeCache
import javax.inject.Provider as Query
import app.outcome.Outcome
import app.outcome.OutcomeFactory
import app.roles.PresentationModel
import app.roles.UserRole

internal class RoleResolver(employeeCache: Query<EmployeeCache>) : PresentationModel {
    /**
     * The provider is queried only on the first userRole call, and that cache is reused
     * afterwards.
     */
    private val cache by lazy { employeeCache.get() }

    override suspend fun userRole(): Outcome<UserRole> {
        // A missing cached employee or role gives a failure outcome instead of a role.
        val employeeRole = cache.peekValue()?.role
            ?: return OutcomeFactory.failure(Throwable("No employee role found"))

        // There is no else branch, so any new employee role must be mapped here for this to
        // compile.
        val userRole = when (employeeRole) {
            Employee.EmployeeRole.Worker -> UserRole.Worker
            Employee.EmployeeRole.Manager -> UserRole.Manager
            Employee.EmployeeRole.ElvotecAdmin -> UserRole.ElvotecAdmin
            Employee.EmployeeRole.Admin -> UserRole.Admin
        }

        return OutcomeFactory.success(userRole)
    }
}
