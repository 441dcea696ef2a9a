/*
 * Sends a pay period to ReportApi.getReportDetails and, after it succeeds, clears the
 * company-settings flag on the cached employee's organization. The emitted pay period passes
 * through untouched. Because the cache update is a side effect inside doOnSuccess, it happens only
 * on success and once per subscription.
 */
package app.domain

import app.access.Employee
import app.auth.storage.EmployeeCache
import app.auth.storage.ProfileCache
import app.model.PayPeriod
import app.network.ReportApi
import io.reactivex.rxjava3.core.Single

/**
 * PayPeriodUpdater: Logic-centered data retrieval.
 */
class PayPeriodUpdater(
    private val repository: ReportApi,
    private val profileCache: ProfileCache,
    private val employeeCache: EmployeeCache,
) {
    fun updatePayPeriod(payPeriod: PayPeriod): Single<PayPeriod> {
        return repository.getReportDetails(payPeriod).doOnSuccess {
            // With no employee cached, the success is still emitted but no cache change is made.
            val currentEmployee = employeeCache.peekValue() as Employee? ?: return@doOnSuccess
            // Clears the organization's company settings flag on the cached employee.
            if (currentEmployee.organization.emptyState.showCompanySettings) {
                // Writes a rebuilt copy through profileCache rather than changing the employee
                // read from employeeCache.
                profileCache.updateEmployee(
                    currentEmployee.copy(
                        organization =
                            currentEmployee.organization.copy(
                                emptyState =
                                    currentEmployee.organization.emptyState.copy(
                                        showCompanySettings = false,
                                    ),
                            ),
                    ),
                )
            }
        }
    }
}
