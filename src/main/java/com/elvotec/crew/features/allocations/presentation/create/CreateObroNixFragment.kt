/*
 * Hosts a three-step selection flow in one child container and keeps those child fragments in line
 * with the view model's current step. Each time the state changes, invalidate compares the deepest
 * step fragment already added with state.step, then pushes the step's fragment or pops the back
 * stack, and shows the loader while the update request is loading. onCreate sets up error handling
 * for that update request. It also sends back presses to the view model and binds pending actions.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package com.elvotec.crew.features.allocations.presentation.create

import alerts.dismissOnDestroy
import alerts.reportError
import allocations.RequiredFieldErrorType
import allocations.SelectionType
import android.os.Bundle
import androidx.fragment.app.commit
import app.ui.binding.FragmentContainerBinding
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import obronix.CreateObroNixState
import obronix.WorkSiteSelectionViewModel
import app.dialog2.ConfirmDialogBuilder
import app.auth.model.LoadingState
import app.tracking.ObroNixView as CostAllocationView

class CreateObroNixFragment : BaseFragment<FragmentContainerBinding>(
		FragmentContainerBinding::inflate
), CostAllocationView {

	/**
	 * The view model is created through MavericksViewModelProvider with a FragmentViewModelContext
	 * built from this fragment and its arguments, keyed by the view model's class name, and with
	 * retainState set to false.
	 */
	private val viewModel by ViewModelDelegateProvider<CreateObroNixFragment>(
			WorkSiteSelectionViewModel::class,
			false,
			{ stateFactory ->
				MavericksViewModelProvider.get(
						WorkSiteSelectionViewModel::class.java,
						CreateObroNixState::class.java,
						FragmentViewModelContext(requireActivity(), _fragmentArgsProvider(), this),
						WorkSiteSelectionViewModel::class.java.name,
						initialStateFactory = stateFactory
				)
			},
			WorkSiteSelectionViewModel::class
	)

	/**
	 * Steps compare by enum declaration order, so a later step counts as deeper.
	 */
	override fun invalidate() = withState(viewModel) { state: CreateObroNixState ->
		// Deepest step whose fragment is already in the child fragment manager
		SelectionType.values().reversed().find { childFragmentManager.findFragmentByTag(it.name) != null }.let {
			// The fragment tag and the back-stack entry both use the step name, which is the tag
			// the search above looks for.
			fun pushStep() = childFragmentManager.commit {
				add(R.id.fragmentContainerView, when (state.step) {
					SelectionType.ProjectWorkSiteSelection -> PartialCostAllocationsFragment()
					SelectionType.CostCodeSelection -> CostCodesFragment()
					SelectionType.StartDateSelection -> StartDatePickerFragment()
				}, state.step.name)
				addToBackStack(state.step.name)
			}

			when {
				// Nothing found or an earlier step found means the flow moved forward, so the
				// current step's fragment is added on top; an equal step does nothing.
				it == null || it < state.step -> pushStep()
				// One immediate pop per state change, which undoes the last pushStep transaction.
				it > state.step -> childFragmentManager.popBackStackImmediate()
			}
		}

		when (state.updateRequest) {
			is LoadingState -> showLoader(R.string.loading)
			else -> hideLoader()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// UniqueOnly with this id handles each new updateRequest error once, so an error seen
		// before is not shown again when the subscription restarts.
		viewModel.asyncUntilState(CreateObroNixState::updateRequest, UniqueOnly("updateError"), {
			if (it is FormValidationError) {
				// Only the required-field errors listed here get a dialog; if neither is present,
				// the when matches nothing and no message is shown.
				when (val error = it.firstOf(
						RequiredFieldErrorType.ProjectRequired,
						RequiredFieldErrorType.CostCodeRequired
				)) {
					is RequiredFieldErrorType -> {
						// The alert is only shown while attached, with a view and a live activity
						val hostActivity = activity
						if (hostActivity == null) {
							reportError("Calling showAlert on fragment not attached to activity")
						} else {
							// viewLifecycleOwner throws when there is no view, so runCatching
							// turns that case into null.
							val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
							if (lifecycleOwner == null) {
								reportError("Calling showAlert when fragment has no view")
							} else if (hostActivity.isFinishing) {
								reportError("Calling showAlert when activity is finishing")
							} else {
								val builder = ConfirmDialogBuilder(hostActivity)
								builder.setTitleRes(error.titleRes)
								builder.setMessage(error.messageRes)
								builder.setNegativeAction(R.string.ok)
								val dialog = builder.create()
								dialog.show()
								// Ties the dialog to the activity and view lifecycle so it is
								// dismissed on destroy.
								dismissOnDestroy(hostActivity, lifecycleOwner, dialog, null)
							}
						}
					}
				}
			} else {
				// Any other failure shows the general error UI with a retry that calls
				// retryTimeCardUpdate.
				showError(it, retry = viewModel::retryTimeCardUpdate)
			}
		})

		onBackPressed(viewModel::navigateBack)
		bindPendingActions(viewModel)
	}
}
