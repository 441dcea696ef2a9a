/*
 * Deletes the logged-in employee's current time card when the user logs out, acting as an
 * OnboardingController logout hook. It takes the employee held in the employee cache and loads
 * that employee's stored time card through the repository. It then sends a delete request with a
 * fixed reason. A missing employee or missing card completes at once, with nothing sent.
 */
package app.di12

import app.access.Employee
import app.auth.storage.EmployeeCache
import app.auth.storage.OnboardingController
import app.clockin2.TimeCardDeleter
import app.di.timecard.TimeCardRepository
import app.timecard9.TimeCardDelete
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber

class ClockOutOnLogOutHook(
    private val cache: TimeCardRepository,
    private val employeeCache: EmployeeCache,
    private val deleteTimeCard: TimeCardDeleter
) : OnboardingController {

    private val logger
        get() = Timber.tag("ClockOutOnLogOutHook")

    override fun onLogout(): Completable {
        logger.i("Deleting time card")
        val employee: Employee? = employeeCache.peekValue()
        if (employee == null) {
            logger.i("Employee not found")
            return Completable.complete()
        }

        val timeCard = cache.load(employee)
        if (timeCard == null) {
            logger.i("timeCard not found")
            return Completable.complete()
        }
        logger.i("Deleting time card ${employee.organization.id} ${timeCard.id}")
        // onErrorComplete turns any delete failure into completion, so a failed server delete
        // never fails or blocks the logout chain.
        return deleteTimeCard
            .delete(
                TimeCardDelete(
                    orgId = employee.organization.id,
                    timeCardId = timeCard.id,
                    reason = "Deleted by log out"
                )
            )
            .onErrorComplete()
    }
}
