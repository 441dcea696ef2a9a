/*
 * Backs the work form submissions screen. It fetches the work form by id if none was handed over.
 * Once that fetch has succeeded, any change to the work form, the unexpected-answer flag or either
 * date bound starts a new submissions load through the onEach subscription in init. The filter
 * setters only write state, and that state change is what starts the reload. Navigation requests
 * are forwarded to the injected WorkFormsView.
 */
package app.workform.submissions

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.callbacks3.DaggerMavericksViewModelFactory as ViewModelClassFactory
import app.workform.WorkFormSubmission
import workform.api.WorkFormApi

class SubmissionsViewModel(
    initialState: WorkFormSubmissionsState,
    private val getSubmissions: SubmissionLoader,
    private val repository: WorkFormApi,
    private val navigator: WorkFormsView,
) : MavericksViewModel<WorkFormSubmissionsState>(
    initialState
) {

    init {
        // Reloads the submissions whenever the loaded work form or one of the filters changes.
        onEach(
            WorkFormSubmissionsState::workForm,
            WorkFormSubmissionsState::unexpectedAnswer,
            WorkFormSubmissionsState::startDateFilterSeconds,
            WorkFormSubmissionsState::endDateFilterSeconds,
        ) { workFormSubmissionStatus, isUnexpectedAnswer, startDateSeconds, endDateSeconds ->
            if (workFormSubmissionStatus is Success) {
                // Only runs once workForm is Success, so the id comes from the loaded form.
                // execute writes Loading and then Success or Fail into submissions.
                viewModelScope.launch {
                    suspend {
                        val workFormId = workFormSubmissionStatus().id
                        getSubmissions.loadSubmissions(
                            workFormId = workFormId,
                            hasUnexpectedAnswers = isUnexpectedAnswer,
                            startDate = startDateSeconds,
                            endDate = endDateSeconds,
                        )
                    }.execute {
                        copy(submissions = it)
                    }
                }
            }
        }

        // The work form is fetched by its id when it was not handed over.
        if (initialState.workForm is Uninitialized) {
            // When a WorkForm was passed in, this fetch is skipped, and the onEach above loads
            // submissions straight away.
            viewModelScope.launch {
                suspend {
                    repository.getWorkForm(
                        initialState.workFormId
                    )
                }.execute {
                    copy(workForm = it)
                }
            }
        }
    }

    /**
     * Millis become seconds by integer division, for example 90_500 becomes 90. Null clears that
     * bound. The state change then starts a reload through onEach.
     */
    fun setDateFilter(startDateMillis: Long?, endDateMillis: Long?) {
        setState {
            copy(
                startDateFilterSeconds = startDateMillis?.div(1000L),
                endDateFilterSeconds = endDateMillis?.div(1000L),
            )
        }
    }

    fun setUnexpectedAnswer(isUnexpectedAnswer: Boolean?) = setState {
        copy(unexpectedAnswer = isUnexpectedAnswer)
    }

    fun openWorkForm() {
        viewModelScope.launch {
            // awaitState returns the state after queued setState calls have been applied. Invoking
            // the async yields null when no form is held, and then nothing is shown.
            val workFormAsync = awaitState().workForm
            val workForm = workFormAsync() ?: return@launch
            navigator.showSubmissions(workForm)
        }
    }

    fun openSubmission(submission: WorkFormSubmission) {
        navigator.showMessage(submission)
    }

    /**
     * Uses workFormId from state and passes the current submissions as currentPage. retainValue
     * keeps the previous list inside Loading and Fail, so it stays visible while refreshing.
     */
    fun refreshSubmissions(): Job = viewModelScope.launch {
        val state = awaitState()
        suspend {
            getSubmissions.loadSubmissions(
                workFormId = state.workFormId,
                hasUnexpectedAnswers = state.unexpectedAnswer,
                startDate = state.startDateFilterSeconds,
                endDate = state.endDateFilterSeconds,
                currentPage = state.submissions()
            )
        }.execute(
            retainValue = WorkFormSubmissionsState::submissions,
        ) {
            copy(submissions = it)
        }
    }

    fun loadWorkFormIfNeeded(): Job = viewModelScope.launch {
        val state = awaitState()
        // Skips the call while a fetch is in flight. A Success or Fail is fetched again.
        if(state.workForm is Loading) {
            return@launch
        }
        suspend { repository.getWorkForm(state.workFormId) }
            .execute {
            copy(workForm = it)
        }
    }

    /**
     * Lets Mavericks build this ViewModel with its injected dependencies.
     */
    companion object:
    MavericksViewModelFactory<SubmissionsViewModel, WorkFormSubmissionsState> by
    ViewModelClassFactory(SubmissionsViewModel::class.java)
}
