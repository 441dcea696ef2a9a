/*
 * Fetches a trial subscription for one employee, writes it into that employee's cached
 * organization plan and then notifies the reactivation listener. The result is a Completable
 * through ignoreElement, and a fetch error passes through without touching the cache. If there is
 * no cached profile, or it has no employee with employeeId, the block returns early. In that case
 * nothing is stored or tracked, and the Completable still completes.
 */
package app.account

import app.access.SubscriptionState
import app.access.SubscriptionState2
import app.auth.storage.ProfileCache
import app.auth.storage.SubscriptionRepository
import app.transfer.ReactivationListener
import io.reactivex.rxjava3.core.Completable as c_2

class SubscriptionTrialUseCase(
  private val repository: SubscriptionRepository,
  private val profileCache: ProfileCache,
  private val tracker: ReactivationListener
) {

  /**
   * Fetches the trial access for the employee, stores it on the cached employee's organization
   * (keeping an inactive time-tracking state) and tracks the given subscription status.
   */
  fun updateSubscription(
    employeeId: Int,
    subscriptionStatus: SubscriptionState
  ): c_2 =
    repository.fetchCrewTrialEnd(employeeId)
      .doOnSuccess { wfmTrialSubscription ->
        val employee = profileCache.peekValue()?.findEmployeeByKey(employeeId) ?: return@doOnSuccess

        val planState = employee.organization.planState
        // A timeTracking of SubscriptionInactive is kept while workForceManagement takes the
        // fetched value; any other timeTracking is replaced by the fetched value too.
        val newPlanState = planState.copy(
          timeTracking = if (planState.timeTracking == SubscriptionState2.SubscriptionInactive) {
            planState.timeTracking
          } else {
            wfmTrialSubscription
          },
          workForceManagement = wfmTrialSubscription
        )

        val newOrganization = employee.organization.copy(planState = newPlanState)

        profileCache.updateEmployee(employee.copy(organization = newOrganization))
        tracker.onTrialComplete(subscriptionStatus)
      }
      .ignoreElement()
}
