/*
 * Shows the time-off requests from a parent-scoped view model as a refreshable list, redrawing it
 * on each invalidate. onCreate binds pending actions and shows a dialog for each new save result.
 * onViewCreated registers the list component and wires the add button. invalidate does nothing
 * until that component is registered, since it reaches the component through a null-safe lookup.
 */
package com.elvotec.crew.features.alltimecards.presentation.timeoff

import app.access.Feature
import android.os.Bundle
import android.view.View
import app.auth.model.LoadingState
import app.auth.model.EmptyItemModel
import app.di.provider.TimeOffsState
import app.di.provider.TimeOffsViewModel
import app.schedule2.LeaveRequest
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AlltimecardsFragmentTimeOffsBinding
import com.elvotec.crew.timeoffs.presentation.form.TimeOffResultDialog
import app.common.clicks
import app.access2.requireFeatureAccess
import app.timeoff.ui.TimeOffItemModel2 as TimeOffItemModel_

class TimeOffsFragment : BaseFragment<AlltimecardsFragmentTimeOffsBinding>(AlltimecardsFragmentTimeOffsBinding::inflate) {

    /**
     * Taken from the parent fragment's scope, so this fragment reads and drives the instance the
     * parent holds.
     */
    private val viewModel: TimeOffsViewModel by parentFragmentViewModel()

    override fun invalidate(): Unit = withState(viewModel) { state ->
        stateHolder.component<RefreshableListComponent>()?.let { component ->
            component.render(state.timeOffsRequest) {
                // Returning false adds no rows; the lambda's Boolean reports whether any requests
                // are shown.
                if (state.timeOffsRequest == EmptyItemModel) {
                    return@render false
                }

                val requestItems = state.timeOffsRequest()?.data ?: emptyList()
                val hasRequests = requestItems.any()

                // The placeholder appears only once loading ends, so an empty list during a load
                // adds nothing and returns false.
                if (requestItems.isEmpty() && state.timeOffsRequest !is LoadingState<*>) {
                    with(component) { addEmptyItem(R.drawable.ic_flightleave, R.string.timeoffs_empty_title, R.string.timeoffs_empty_content) }
                } else {
                    requestItems.forEach { request ->
                        add(
                            TimeOffItemModel_().apply {
                                // Keying each row by the request id gives it a stable identity
                                // across renders.
                                id(request.id)
                                setTimeOff(request)
                                // Tapping a row hands that request to the view model to open.
                                setValidator { clicked: LeaveRequest -> viewModel.openTimeOff(clicked) }
                            }
                        )
                    }
                }
                // Whether any time off requests are shown
                hasRequests
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.bindPendingActions()

        // UniqueOnly under this key lets a result already handled skip the dialog, and null
        // results are ignored.
        viewModel.onEach(TimeOffsState::saveTimeOffResult, UniqueOnly("saveTimeOffResult")) { result ->
            if (result == null) return@onEach
            TimeOffResultDialog.show(childFragmentManager, result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // region bindViewsToState
        stateHolder.addComponent(
            RefreshableListComponent(
                binding.refreshableList,
                fab = binding.addTimeOffButton,
                onLoadMore = viewModel::refreshTimeOffs,
                onRefresh = { viewModel.reload() },
            )
        )
        // Kept in disposables so the click subscription can be disposed with the others.
        disposables.add(
            binding.addTimeOffButton
                .clicks()
                .subscribe {
                    // requestRefreshFromState is passed as the action to run under the
                    // TIME_OFF_MANAGEMENT access check.
                    requireFeatureAccess(Feature.TIME_OFF_MANAGEMENT, viewModel::requestRefreshFromState)
                }
        )
        // endregion
    }
}
