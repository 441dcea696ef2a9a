package com.elvotec.crew.features.alltimecards.presentation.timeoff

import app.access.Feature
import android.os.Bundle
import android.view.View
import app.auth.model.LoadingState
import async.UninitializedState
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AlltimecardsFragmentTimeOffsBinding
import com.elvotec.crew.timeoffs.presentation.form.TimeOffResultDialog
import app.common.clicks
import featureaccess.requireFeatureAccess
import ui.TimeOffItemModel_

class TimeOffsFragment : BaseFragment<AlltimecardsFragmentTimeOffsBinding>(AlltimecardsFragmentTimeOffsBinding::inflate) {

    /**
     * Shared with the parent fragment, so state and pending actions survive switching between
     * sibling tabs.
     */
    private val viewModel: TimeOffsViewModel by parentFragmentViewModel()

    override fun invalidate(): Unit = withState(viewModel) { state ->
        stateHolder.component<RefreshableListComponent>()?.let { component ->
            component.update(state.timeOffsRequest) {
                // Before the first load starts, nothing is added and the update reports no
                // requests.
                if (state.timeOffsRequest is UninitializedState) {
                    return@update false
                }

                // A request with no value yet, or with null data, is treated as an empty list.
                val requestItems = state.timeOffsRequest()?.data ?: emptyList()
                val hasRequests = requestItems.any()

                // While loading with no data yet, the empty state is held back so it doesn't flash
                // before results arrive. A failed or finished request with no items shows it.
                if (requestItems.isEmpty() && state.timeOffsRequest !is LoadingState) {
                    component.addEmptyItem(
                        collector = this, icon = R.drawable.ic_flightleave, title = R.string.timeoffs_empty_title, message = R.string.timeoffs_empty_content
                    )
                } else {
                    requestItems.forEach { request ->
                        add(
                            TimeOffItemModel_().apply {
                                id(request.id)
                                timeOff(request)
                                onClick { clicked ->
                                    viewModel.openTimeOff(clicked!!)
                                }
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

        handlePendingActions(viewModel)

        // UniqueOnly delivers each result once, so the dialog is not shown again when this
        // fragment is recreated. A null result means there is nothing to report.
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
                list = binding.refreshableList,
                fab = binding.addTimeOffButton,
                onPageRequestAction = viewModel::loadMoreTimeOffRequests,
                onRefreshAction = { viewModel.refreshTimeOffs() },
                hideFabOnScroll = false
            )
        )
        disposables.removeSubscription(
            binding.addTimeOffButton
                .clicks()
                .subscribe {
                    // Navigation runs only when the time-off management feature is accessible.
                    requireFeatureAccess(Feature.TIME_OFF_MANAGEMENT, viewModel::navigateToAddTimeOff)
                }
        )
        // endregion
        handlePendingActions(viewModel)
    }
}
