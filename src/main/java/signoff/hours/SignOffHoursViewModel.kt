/*
 * A Mavericks view model that loads a sign-off summary into Async state and routes the user onward
 * from it. Loading starts in init and runs again on back(); each successful load recomputes
 * hasChanges from the work day summaries. next() uses that flag to choose between the
 * review-changes and approve-hours routes, while finish() opens the correction-request route. Each
 * navigation does nothing until a summary with a requestId is available.
 */
package signoff.hours

import app.lorneza.ApproveHoursRoute
import callbacks2.Listener
import app.callbacks3.DaggerMavericksViewModelFactory as ViewModelFactoryDelegate
import app.changes.RequestCorrectionRoute
import app.coroutines.AppCoroutineDispatchers
import timber.log.Timber as Logger2
import app.navigation2.ComposeNavigation
import app.navigation2.createNavCommand
import app.outcome.Outcome
import app.timesummary.changes.ReviewChangesRoute
import app.work.Executable
import app.work.SignOffSummary
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.withContext

class SignOffHoursViewModel(
    initialState: State,
    private val getSignOffSummary: Executable<SignOffSummary>,
    private val navigator: Listener,
    private val composeNavigation: ComposeNavigation,
    private val dispatchers: AppCoroutineDispatchers
) : MavericksViewModel<SignOffHoursViewModel.State>(initialState),
    WizardNavigator {

    init {
        loadSummary()
        // onAsync fires on every Success of data, so a reload through back() recomputes
        // hasChanges; a failure is only logged and leaves hasChanges at its previous value.
        onAsync(State::data, onFail = { throwable ->
            createLogger().e(throwable, "Failed to load summary data.")
        }) { signOff ->
            withContext(dispatchers.compute) {
                // The state has changes as soon as any work day summary was edited
                val hasChanges = signOff.workDaySummaries.any { it.wasEdited }
                setState { copy(hasChanges = hasChanges) }
            }
        }
    }

    private fun loadSummary() {
        suspend {
            // Failure is rethrown so execute stores it as Fail in data instead of treating it as a
            // loaded value.
            when (val outcome = getSignOffSummary.runSuspend()) {
                is Outcome.Success -> outcome.value
                is Outcome.Failure -> throw outcome.error
            }
        }.execute { copy(data = it) }
    }

    private fun createLogger(): Logger2.Tree = Logger2.tag("SignOffHoursViewModel")

    private fun navigateNext(state: State) {
        // Example: a summary with one edited day leads to ReviewChangesRoute with its requestId,
        // and one with no edits leads to ApproveHoursRoute.
        composeNavigation.navigate(
            (
                if (state.hasChanges) {
                    ReviewChangesRoute(
                        state.data()?.requestId ?: return,
                        state.data()?.hasSubmittedCorrection == true
                    )
                } else {
                    ApproveHoursRoute(state.data()?.requestId ?: return)
                }
            ).createNavCommand()
        )
    }

    private fun navigateToSummary(state: State) {
        composeNavigation.navigate(RequestCorrectionRoute(state.data()?.requestId ?: return).createNavCommand())
    }

    /**
     * back() reloads the summary instead of navigating.
     */
    override fun back() = loadSummary()
    override fun finish() = withState(::navigateToSummary)
    override fun next() = withState(::navigateNext)

    data class State(
        val data: Async<SignOffSummary> = Uninitialized,
        val hasChanges: Boolean = false
    ) : MavericksState

    /**
     * Both overrides forward to one delegate factory built for this class.
     */
    companion object Factory : MavericksViewModelFactory<SignOffHoursViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): SignOffHoursViewModel {
            return viewModelFactory.create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): State? {
            return viewModelFactory.initialState(viewModelContext)
        }

        private val viewModelFactory =
            ViewModelFactoryDelegate<State, SignOffHoursViewModel>(
                SignOffHoursViewModel::class.java
            )
    }
}
