/*
 * Mavericks view model that loads submission details for the form and submission ids held in its
 * state, once on creation and again on each refresh. Every load stores its Loading, Success or
 * Fail result in submissionDetails through execute. A companion factory forwards creation and
 * initial state to a Dagger-backed factory.
 */
package app.workform.submissions

import app.callbacks3.DaggerMavericksViewModelFactory as AppViewModelFactory
import app.costcode.fetch.GetSubmissionDetailsUseCase
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubmitWorkFormViewModel(
    initialState: ViewWorkFormSubmissionState,
    private val getSubmissionDetails: GetSubmissionDetailsUseCase,
    private val navigator: WorkFormsView,
) : MavericksViewModel<ViewWorkFormSubmissionState>(initialState) {

    init {
        viewModelScope.launch {
            // The ids are read from the current state rather than captured at construction.
            val state = awaitState()
            suspend {
                getSubmissionDetails.invoke(state.formId, state.submissionId)
            }.execute { copy(submissionDetails = it) }
        }
    }

    fun navigateBack() {
        navigator.hideLoading()
    }

    fun refreshSubmission(): Job {
        return viewModelScope.launch {
            val state = awaitState()
            // A load already in flight makes refresh return early, so repeated calls start no
            // duplicate request. The returned Job then completes without fetching.
            if (state.submissionDetails is Loading<*>) {
                return@launch
            }
            suspend {
                getSubmissionDetails.invoke(state.formId, state.submissionId)
            }.execute { copy(submissionDetails = it) }
        }
    }

    companion object :
        MavericksViewModelFactory<SubmitWorkFormViewModel, ViewWorkFormSubmissionState> {
        /**
         * Creation and the initial-state lookup are both forwarded unchanged to this delegate,
         * which is built for this view model class.
         */
        private val delegate: MavericksViewModelFactory<SubmitWorkFormViewModel, ViewWorkFormSubmissionState> =
            AppViewModelFactory(SubmitWorkFormViewModel::class.java)

        override fun create(
            viewModelContext: ViewModelContext,
            state: ViewWorkFormSubmissionState
        ): SubmitWorkFormViewModel? {
            return delegate.create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): ViewWorkFormSubmissionState? {
            return delegate.initialState(viewModelContext)
        }
    }
}
