/*
 * Mavericks view model for the review-changes screen. Its factory builds the initial State from
 * the Args it is given, and init starts loading at once. The fetched list is stored in
 * State.changes as an Async value, and failures are logged. The navigation methods push correction
 * or approval routes for a request id through ComposeNavigation.
 */
package app.timesummary.changes

import android.os.Parcelable
import app.lorneza.ApproveHoursRoute
import app.changes.RequestCorrectionRoute
import app.navigation2.ComposeNavigation
import app.navigation2.createNavCommand
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import timecard.changes.DailyTimeCardChanges
import app.callbacks3.DaggerMavericksViewModelFactory as ViewModelClassFactory

internal class ReviewChangesViewModel(
    initialState: ReviewChangesViewModel.State,
    private val composeNavigation: ComposeNavigation,
    private val getChanges: GetChanges
) : MavericksViewModel<ReviewChangesViewModel.State>(initialState) {

    /**
     * The delegated factory supplies the constructor dependencies, while initialState only copies
     * the args, so changes stays Uninitialized until loadChanges runs.
     */
    companion object : MavericksViewModelFactory<ReviewChangesViewModel, ReviewChangesViewModel.State>
    by ViewModelClassFactory(ReviewChangesViewModel::class.java) {
        override fun initialState(viewModelContext: ViewModelContext): ReviewChangesViewModel.State {
            val args = viewModelContext.args<ReviewChangesViewModel.Args>()
            return ReviewChangesViewModel.State(
                requestId = args.requestId,
                hasRequestedCorrection = args.hasRequestedCorrection
            )
        }
    }

    /**
     * The getter runs on every access, so each log call is tagged again.
     */
    private val logger: Timber.Tree
        get() = Timber.tag("ReviewHoursChangesViewModel")

    init {
        loadChanges()
        // The subscription lasts as long as the view model and handles only failures; success and
        // loading are read from state by the UI.
        onAsync(State::changes, onFail = { err ->
            logger.e(err, "Failed to fetch changes")
        })
    }

    fun navigateToCorrection(requestId: String) {
        composeNavigation.navigate(RequestCorrectionRoute(requestId).createNavCommand())
    }

    fun navigateToChange(requestId: String) {
        composeNavigation.navigate(ApproveHoursRoute(requestId).createNavCommand())
    }

    /**
     * Repeats the same fetch: execute moves changes to Loading and then to Success or Fail.
     */
    fun reload() {
        loadChanges()
    }

    private fun loadChanges() {
        val requestId = withState(this) { it.requestId }
        suspend { getChanges.fetchChanges() }.execute { copy(changes = it) }
    }

    data class State(
        val requestId: String,
        val hasRequestedCorrection: Boolean,
        val changes: Async<List<DailyTimeCardChanges>> = Uninitialized
    ) : MavericksState


    /**
     * Parcelable so it can be passed as view model arguments and read back in initialState.
     */
    @Parcelize
    data class Args(
        val requestId: String,
        val hasRequestedCorrection: Boolean,
    ) : Parcelable
}
