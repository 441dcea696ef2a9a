package com.elvotec.crew.features.alltimecards.presentation.timecards

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import app.flags.FeatureFlags
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.dialog.AlertDialogBuilder
import com.elvotec.core.presentation.epoxy.addLoadingItem
import com.elvotec.core.presentation.extensions.bindDialogLifecycle
import com.elvotec.core.presentation.extensions.clicks
import com.elvotec.core.presentation.extensions.logAlertError
import com.elvotec.core.presentation.model.Loading
import com.elvotec.core.presentation.model.Success
import com.elvotec.core.presentation.model.Uninitialized
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.access.Feature
import com.elvotec.crew.access.requireFeatureAccess
import com.elvotec.crew.company.checkCompanySettings
import com.elvotec.crew.databinding.AlltimecardsFragmentTimeCardsBinding
import app.timecard9.TimeCard
import com.elvotec.crew.timecards.domain.model.TimeSummary
import timecard.ui.SummaryHeaderModel
import timecard.ui.TimecardItemModel
import timber.log.Timber

internal class TimeCardsFragment :
    BaseFragment<AlltimecardsFragmentTimeCardsBinding>(AlltimecardsFragmentTimeCardsBinding::inflate) {

    private val viewModel: TimeCardsViewModel by parentFragmentViewModel()

    private fun onTimeCardClicked(timeCard: TimeCard) {
        // A null employee makes the let result null, so the card never counts as the user's own.
        val isMyActiveTimeCard =
            timeCard.status == TimeCard.Status.Open &&
                currentState(viewModel).employee?.let { employee ->
                    employee.infoId == timeCard.worker.infoId
                } == true

        // Only the user's own open card gets the prompt to view the current time card; every other
        // card opens directly.
        if (timeCard.status == TimeCard.Status.Open && isMyActiveTimeCard) {
            val activity = activity
            if (activity == null) {
                logAlertError("Calling showAlert on fragment not attached to activity")
            } else {
                // viewLifecycleOwner throws when the fragment has no view, so runCatching turns
                // that case into null and it is logged instead of crashing.
                val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                if (lifecycleOwner == null) {
                    logAlertError("Calling showAlert when fragment has no view")
                } else if (activity.isFinishing) {
                    logAlertError("Calling showAlert when activity is finishing")
                } else {
                    val builder = AlertDialogBuilder(activity)
                    builder.setMessage(R.string.active_time_card_message)
                    builder.positiveButton(R.string.active_time_card_button, viewModel::viewCurrentTimeCard)
                    builder.negativeButton(R.string.cancel)
                    val dialog = builder.create()
                    dialog.show()
                    // Ties the dialog to the view lifecycle so it does not outlive the screen
                    bindDialogLifecycle(activity, lifecycleOwner, dialog, null)
                }
            }
        } else {
            viewModel.openTimeCard(timeCard)
        }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.approveAllRequest is Loading) {
                showLoading()
            } else {
                hideLoading()
            }

            // Missing components only fail hard when the registry is strict, otherwise they are logged
            val registry = componentRegistry
            val listComponent = try {
                requireNotNull(registry.components[RefreshableListComponent::class] as? RefreshableListComponent) {
                    "A component of ${RefreshableListComponent::class.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                // In strict mode the missing component error propagates; otherwise this render
                // skips the list entirely.
                if (registry.isStrict) {
                    throw e
                }
                Timber.tag("ComponentRegistry").e(e)
                null
            }

            if (listComponent != null) {
                state.employee
                listComponent.isFabShown = state.canApproveAll
                listComponent.withModels(state.timeCardsRequest) {
                    val pageData = state.timeCardsRequest()
                    val entries = pageData?.entries
                    add(
                        SummaryHeaderModel().apply {
                            id("timeSummaryHeader")
                            // The header is always added, falling back to TimeSummary.Empty before
                            // any page has loaded.
                            timeSummary(pageData?.timeSummary ?: TimeSummary.Empty)
                            onClick(this@TimeCardsFragment::onTimeSummaryHeaderClicked)
                        }
                    )
                    // When entries exist, the lambda returns true; without entries it returns
                    // false, whatever the request state.
                    if (!entries.isNullOrEmpty()) {
                        // Entries still present while the request is Uninitialized get a loading
                        // item between the header and the list.
                        if (state.timeCardsRequest is Uninitialized) {
                            addLoadingItem()
                        }
                        for (entry in entries) {
                            add(
                                TimecardItemModel().apply {
                                    id(entry.id)
                                    timeCard(entry)
                                    showPhoto(true)
                                    setEditable(true)
                                    onClick(this@TimeCardsFragment::onTimeCardClicked)
                                }
                            )
                        }
                        true
                    } else {
                        // With no entries, Success shows the empty state and Uninitialized shows a
                        // loader; Loading and failures leave only the header.
                        when (state.timeCardsRequest) {
                            is Success -> listComponent.addEmptyState(
                                this,
                                R.drawable.ic_empty_time_cards,
                                R.string.time_cards_empty_title,
                                R.string.time_cards_empty_description
                            )
                            is Uninitialized -> addLoadingItem()
                            else -> Unit
                        }
                        false
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate so it is registered once per fragment instance rather than on
        // every view recreation; retry re-runs approve all.
        viewModel.onAsync(
            TimeCardsState::approveAllRequest,
            onFail = { error ->
                showError(error, onRetry = viewModel::approveAllTimeCards)
            }
        )
        registerViewModel(viewModel)
        // Runs on every resume so changes made elsewhere are picked up when the screen returns.
        doOnResume(viewModel::checkForTimeCardChanges)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Added here rather than in onCreate because the component holds views from this binding;
        // invalidate looks it up by type.
        componentRegistry.add(
            RefreshableListComponent(
                binding = binding.refreshableList,
                fab = binding.addTimeCardButton,
                onLoadMore = viewModel::loadMoreTimeCards,
                onReload = viewModel::reloadTimeCards,
                withEpoxyVisibilityTracker = false
            )
        )

        disposables +=
            binding.addTimeCardButton.clicks().subscribe {
                // Both branches end in the same company-settings check; the flag only adds the
                // feature-access gate in front of it.
                if (FeatureFlags.TIME_TRACKING_ACCESS.isEnabled()) {
                    requireFeatureAccess(Feature.TIME_TRACKING) {
                        checkCompanySettings(
                            currentState(viewModel).employee?.company,
                            viewModel::navigateToCompanySettings
                        ) {
                            viewModel.createTimeCard()
                        }
                    }
                } else {
                    checkCompanySettings(
                        currentState(viewModel).employee?.company,
                        viewModel::navigateToCompanySettings
                    ) {
                        viewModel.createTimeCard()
                    }
                }
            }
    }

    private fun onTimeSummaryHeaderClicked() = TimeCardsSummaryDialog.show(childFragmentManager)
}
