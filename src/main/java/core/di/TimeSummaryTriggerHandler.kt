/*
 * Runs a one-shot background check that decides whether to open the time-summary review flow. Each
 * getState call launches a new coroutine. The coroutine stops if the TIME_SUMMARY_SIGNOFF feature
 * is missing. Otherwise it fetches the sign-off summary and calls the launcher's refresh on the
 * main thread, but only when the summary has at least one work day. Failures cancel the job and
 * are logged, with ProcessingException at info level and other errors at error level.
 */
package core.di

import app.access.Feature
import app.coroutines.AppCoroutineDispatchers
import app.feature.FeatureChecker as EmployeeCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger2
import app.work.Executable
import app.work.ProcessingException
import app.work.SignOffSummary
import app.outcome.Outcome

class TimeSummaryTriggerHandler(
    timeSummaryLauncher: Refreshable,
    private val getSignOffSummary: Executable<SignOffSummary>,
    private val featureValidator: EmployeeCache,
    dispatchers: AppCoroutineDispatchers,
) : StateSource {

    private val launcher = timeSummaryLauncher
    /**
     * SupervisorJob keeps one cancelled or failed launch from cancelling the whole scope, so later
     * getState calls can still launch.
     */
    private val scope = CoroutineScope(dispatchers.compute + SupervisorJob())

    private fun createTrace() = Logger2.tag("TimeSummaryTriggerHandler")

    override fun getState(): Job =
        scope.launch {

            if (!featureValidator.hasFeature(Feature.TIME_SUMMARY_SIGNOFF)) {
                createTrace().d("Access to Time Summary feature denied")
                // Cancelling marks the returned Job as cancelled so its holder can see the check
                // was aborted, and return skips the rest of the body.
                cancel("Access to Time Summary feature denied")
                return@launch
            }

            // check if time-summary exists
            createTrace().d("Fetching time summary data")
            val result = getSignOffSummary.runSuspend()

            // launch the review flow if data exists
            if (result is Outcome.Success) {
                val data = result.value

                createTrace().d("Found time summary data")

                // check if the time summary has a list of work day summaries, otherwise don't launch
                if (data.workDaySummaries.isNotEmpty()) {
                    // init time summary
                    createTrace().d("Launching time summary review flow")
                    // The scope runs on the compute dispatcher, so refresh is moved to the main
                    // thread. immediate avoids a re-dispatch when the coroutine is already there.
                    withContext(Dispatchers.Main.immediate) {
                        launcher.refresh()
                    }
                } else {
                    createTrace().w("Time summary is available, but returned an empty list of work day summaries")
                }
            }

            // handle errors
            if (result is Outcome.Failure) {
                val error = result.error
                // cancel only marks the coroutine as cancelled and does not stop the code that
                // follows. The logging below still runs, because it has no suspension point.
                cancel("aborting launch due to error", error)

                // "no data available" is logged differently from other errors
                if (error is ProcessingException) {
                    createTrace().i("No time summary available")
                } else {
                    createTrace().e(error, "Failed to get time summary data")
                }
            }
        }
}
