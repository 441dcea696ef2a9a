/*
 * Works out, on the IO dispatcher, whether the cached employee is an admin or manager, and fetches
 * the organization's detail for a feature. When that detail grants access, the cached organization
 * features are refreshed before the combined result is returned.
 */
package app.access2

import app.access.Employee.EmployeeRole
import app.access.Feature
import app.access.OrgFeatureDetail
import app.auth.storage.EmployeeCache
import app.auth.storage.OrgFeaturesCache
import app.auth.storage.ProjectsRepository
import app.core.error.isUnreachable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeatureAccessRepository(
    private val employeeCache: EmployeeCache,
    private val repository: ProjectsRepository,
    private val orgFeatureCache: OrgFeaturesCache,
) {

    /**
     * featureDetail is null when the server was unreachable.
     */
    data class Result(
        val isAdminOrManager: Boolean,
        val featureDetail: OrgFeatureDetail?,
    )

    suspend fun checkAccess(
        feature: Feature
    ): Result {
        return withContext(Dispatchers.IO) {
            // The error call throws IllegalStateException when no employee is cached, before any
            // network request is made.
            val employee = employeeCache.peekValue() ?: error("no employee found")
            val isAdminOrManager = employee.role in listOf(
                EmployeeRole.Admin,
                EmployeeRole.Manager,
            )
            val featureDetail = try {
                repository.fetchFeatureDetail(employee.organizationId, feature)
            } catch (e: Exception) {
                // an unreachable server leaves the detail empty, other errors are rethrown
                if (e.isUnreachable) {
                    null
                } else {
                    throw e
                }
            }
            // Only a detail that explicitly grants access triggers the refresh; a null detail or
            // one without access leaves the cache as it is.
            if (featureDetail?.hasAccess == true) {
                orgFeatureCache.refresh()
            }
            Result(isAdminOrManager = isAdminOrManager, featureDetail = featureDetail)
        }
    }
}
