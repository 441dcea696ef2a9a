/*
 * Shows an allocation's work site, project, cost code and duration, and lets the user edit it or
 * submit an assign request through a Mavericks view model. State is drawn only in renderState,
 * which invalidate runs with the view model's current state. onCreate links back presses and the
 * assignRequest lifecycle to the loader. onViewCreated turns toolbar, edit and save clicks into
 * view model calls, then draws once.
 */
package com.elvotec.crew.features.allocations.presentation.edit.auto

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.common.clicks
import app.common.navigationClicks
import app.common.setDurationText
import app.obronix.bindCostCenterName
import app.obronix.bindProjectName
import app.obronix.bindWorkspaceName
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.auth.model.EmptyItemModel
import app.obronix.edit.EditAutoObroNixState
import app.obronix.edit.EditAutoObroNixViewModel
import timber.log.Timber
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AllocationsFragmentEditAutoAllocationBinding

class EditAutoObroNixFragment :
    BaseFragment<AllocationsFragmentEditAutoAllocationBinding>(AllocationsFragmentEditAutoAllocationBinding::inflate) {

    /**
     * Scoped to this fragment, so the state outlives view recreation but not the fragment.
     */
    private val viewModel: EditAutoObroNixViewModel by fragmentViewModel()

    /**
     * Mavericks calls this on each state change, so it must only read state and bind views.
     */
    override fun invalidate() = withState(viewModel) { state ->
        renderState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back press and the toolbar's navigation click both go to navigateBack.
        setBackPressHandler(viewModel::navigateBack)

        // Action bindings
        bindPendingActions(viewModel)

        // Async bindings
        viewModel.onEach(EditAutoObroNixState::assignRequest) { assignRequest ->
            when (assignRequest) {
                is LoadingState -> showLoader(R.string.loader_assign_request)
                is FailResult -> {
                    // The loader is hidden before logging, so a failed request never leaves the
                    // screen blocked.
                    hideLoader()
                    ignoreError(assignRequest.error)
                }
                is SuccessResult -> hideLoader()
                // No request made yet, so the loader is left alone.
                EmptyItemModel -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscriptions live in disposables, which hold them beyond this method.
        with(disposables) {
            add(
                binding.toolbar
                    .navigationClicks()
                    .subscribe { viewModel.navigateBack() }
            )

            add(
                binding.editButton
                    .clicks()
                    .subscribe { viewModel.saveCostAllocations() }
            )

            add(
                binding.saveButton
                    .clicks()
                    .subscribe { viewModel.submitAssignRequest() }
            )
        }

        // Trigger state rendering
        invalidate()
    }

    // Rendering
    private fun renderState(state: EditAutoObroNixState) = with(binding) {
        // Card actions
        editButton.isVisible = state.isAutoAllocated
        // The three name views read parts of one obroNix value from the same state snapshot.
        val obroNix = state.content.obroNix
        workSiteView.bindWorkspaceName(obroNix.workSite)
        projectView.bindProjectName(obroNix.projectInfo)
        costCodeView.bindCostCenterName(obroNix.costCode)
        durationView.setDurationText(state.content.duration)

        // Assign action
        saveButton.isVisible = state.hasAllocationTarget
    }

    // A failed assign request is only logged: the screen stays as it was for another try.
    private fun ignoreError(error: Throwable) = Timber.w(error)
}
