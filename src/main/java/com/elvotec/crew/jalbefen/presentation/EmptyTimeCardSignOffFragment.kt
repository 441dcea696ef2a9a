/*
 * Shows an empty state for a time card sign-off, choosing a pending-submission or a form-disabled
 * message from the presenter's state and passing taps to the presenter. invalidate redraws the
 * view from that state, and onViewCreated adds the tap subscriptions to disposables once the view
 * exists.
 */
package com.elvotec.crew.jalbefen.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.common.clicks
import app.common.navigationClicks
import app.ui.binding.WorkFormFragmentEmptyStateBinding
import com.elvotec.core.presentation.mvvm.BaseFragment
import jalbefen.presenter.WorkFormPresenter
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

class EmptyTimeCardSignOffFragment :
    BaseFragment<WorkFormFragmentEmptyStateBinding>(WorkFormFragmentEmptyStateBinding::inflate) {

    private val viewModel: WorkFormPresenter by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { state: EmptyTimeCardSignOffState -> bindState(state) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar back action resets the presenter state, which closes the screen.
        disposables.plusAssign(
            binding.toolbar.navigationClicks()
                .subscribe { viewModel.resetState() }
        )
        // Unlike the back action, this button calls close instead of resetting the state.
        disposables.plusAssign(
            binding.goToRuleGroupsButton.clicks()
                .subscribe { viewModel.close() }
        )
    }

    /**
     * Each container is checked on its own against the type, so at most one is visible, and a type
     * other than these two hides both.
     */
    private fun bindState(state: EmptyTimeCardSignOffState) {
        binding.pendingSignOffContainer.isVisible =
            state.type == EmptyTimeCardSignOffState.SignOffType.SubmissionPending
        binding.signOffDisabledContainer.isVisible =
            state.type == EmptyTimeCardSignOffState.SignOffType.FormDisabled
    }
}
