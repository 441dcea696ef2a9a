package navigation

import app.timecard7.TimeCardWorkerSignOff

/**
 * Where the time-card sign-off web view goes once the worker's signature is saved or could not be.
 */
interface Navigator : app.navigation.Navigator {
    fun onSuccess(signOff: TimeCardWorkerSignOff)

    fun onFailure()
}
