/*
 * Walks a user through a trigger's work forms. onFormAnswered records each answer and then either
 * moves to the next form or, after the last, calls checkAllFormsSubmitted. That method tells the
 * navigator whether every answer was true.
 */
package app.workform.submit

import app.callbacks3.DaggerMavericksViewModelFactory as ViewModelClassFactory
import app.workform.submissions.WorkFormsView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.launch

class MultiSubmitWorkFormsViewModel(
  initialState: MultiSubmitWorkFormsSubmissionState,
  private val navigator: WorkFormsView
) : MavericksViewModel<MultiSubmitWorkFormsSubmissionState>(initialState) {

  companion object Factory : MavericksViewModelFactory<MultiSubmitWorkFormsViewModel, MultiSubmitWorkFormsSubmissionState> {
    private val viewModelFactory = ViewModelClassFactory(MultiSubmitWorkFormsViewModel::class.java)

    override fun create(viewModelContext: ViewModelContext, state: MultiSubmitWorkFormsSubmissionState): MultiSubmitWorkFormsViewModel? =
      viewModelFactory.create(viewModelContext, state)
      
    override fun initialState(viewModelContext: ViewModelContext): MultiSubmitWorkFormsSubmissionState? =
      viewModelFactory.initialState(viewModelContext)
      
  }
  
  /**
   * awaitState waits for queued reducers, so the check sees the latest answers; an empty list
   * counts as all submitted.
   */
  fun checkAllFormsSubmitted() = viewModelScope.launch {
    val state = awaitState()
    
    val allSubmitted = state.submittedWorkForm.all { answer -> answer }
    
    navigator.showItems(allSubmitted)
  }
  
  fun onFormAnswered(value: Boolean) = viewModelScope.launch {
                             // set the current form to value
    this@MultiSubmitWorkFormsViewModel.setState { setFormValue(value, this) }
    
    // awaiting here lets the answer reducer apply before the index is compared.
    val state = awaitState()
    
    // With three forms, answering at index 1 advances to 2; answering at index 2, the last index,
    // runs the check instead.
    if (state.currentWorkFormIndex < state.submittedWorkFormCount.lastIndex) {
      this@MultiSubmitWorkFormsViewModel.setState { advanceWorkForm(this) }
    }
    else {
      checkAllFormsSubmitted()
    }
  }
  
  /**
   * Copies the list and replaces only the entry at the receiver's current index; an out-of-range
   * index makes set throw.
   */
  private fun MultiSubmitWorkFormsSubmissionState.setFormValue(
    value: Boolean,
    state: MultiSubmitWorkFormsSubmissionState
  ) = this.copy(
    submittedWorkForm = state.submittedWorkForm.toMutableList().apply {
      set(currentWorkFormIndex, value)
    }
  )
  
  /**
   * Adds one to the index without a bound check; onFormAnswered only calls this below the last
   * index.
   */
  private fun MultiSubmitWorkFormsSubmissionState.advanceWorkForm(
    state: MultiSubmitWorkFormsSubmissionState
  ) = this.copy(
      currentWorkFormIndex = state.currentWorkFormIndex + 1
  )
}
