/*
 * Holds the state for a screen where a reviewer writes a note and submits it as a change request
 * for one request id. The id and note survive process recreation through PersistState. canSubmit
 * is recomputed from the note. A successful submit hands the result to the finish controller.
 */
package app.changes

import android.os.Parcelable
import app.lorneza.ApproveRequest
import app.lorneza.ChangesRepository
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import core.di.ReviewState
import app.review.FinishController
import kotlinx.parcelize.Parcelize
import app.callbacks3.DaggerMavericksViewModelFactory as ViewModelClassFactory

class RequestChangesViewModel(
    initialState: State,
    private val requestChanges: ChangesRepository,
    private val finishController: FinishController,
) : MavericksViewModel<RequestChangesViewModel.State>(initialState) {

    data class State(
        @PersistState val requestId: String,
        @PersistState val changesNote: String = "",
        val canSubmit: Boolean = false,
        val request: Async<Unit> = Uninitialized,
    ) : MavericksState

    @Parcelize
    data class Args(val requestId: String) : Parcelable

    init {
        // Only a successful request ends the review as RequestedChanges, and a failed one leaves
        // the screen open.
        onAsync(State::request) {
            finishController.finish(ReviewState.RequestedChanges)
        }
        // Submitting is only allowed once the note holds non-blank text.
        onEach(State::changesNote) {
            setState { copy(canSubmit = changesNote.isNotBlank()) }
        }
    }

    /**
     * Puts request back to Uninitialized so the previous result stops showing.
     */
    fun clearRequest() = setState { copy(request = Uninitialized) }

    fun setChangesNote(value: String) = setState { copy(changesNote = value) }

    /**
     * Repeated taps while the call is Loading are ignored, which keeps to one call in flight.
     */
    fun submit() = withState { state ->
        if (state.request is Loading) return@withState
        val changesNote = state.changesNote
        val requestId = state.requestId
        val approveRequest = ApproveRequest(requestId, changesNote)
        // execute sets request to Loading, then to Success or Fail.
        suspend { requestChanges.approve(approveRequest) }.execute { copy(request = it) }
    }

    companion object : MavericksViewModelFactory<RequestChangesViewModel, RequestChangesViewModel.State> by ViewModelClassFactory(
        RequestChangesViewModel::class.java
    ) {
        /**
         * Only requestId comes from Args, so a new screen starts with an empty note.
         */
        override fun initialState(viewModelContext: ViewModelContext): State {
            val args: Args = viewModelContext.args()
            return State(
                requestId = args.requestId
            )
        }
    }
}
