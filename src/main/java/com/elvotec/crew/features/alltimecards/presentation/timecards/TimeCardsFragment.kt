/*
 * Shows a paged, refreshable list of time cards from a view model shared with the parent fragment,
 * and rebuilds the list in invalidate on each state change. onViewCreated registers the list
 * component in stateHolder, and invalidate looks that component up later, so rendering relies on
 * that registration having happened first. Tapping a card either opens it or, for the current
 * employee's own open card, asks for confirmation and then goes back. The add button passes
 * optional feature-access and company-setting checks before navigating to approve-all, and
 * approve-all failures go to handleError with approveAll as the retry.
 */
package com.elvotec.crew.features.alltimecards.presentation.timecards

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import app.flags.FeatureFlags
import app.presenters.TimeCardsState
import app.presenters.TimeCardsViewModel
import app.auth.model.LoaderItemModel
import com.elvotec.core.presentation.component.RefreshableListComponent
import app.dialog2.ConfirmDialogBuilder as AlertDialogBuilder
import app.common.showDialog
import app.common.clicks
import app.common.logDialogError as logAlertError
import app.auth.model.LoadingState as Loading
import app.auth.model.SuccessResult as Success
import app.auth.model.EmptyItemModel as Uninitialized
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.access.Feature
import app.access2.requireFeatureAccess
import app.ui.helpers.showAlert as checkCompanySettings
import com.elvotec.crew.databinding.AlltimecardsFragmentTimeCardsBinding
import app.timecard9.TimeCard
import app.timecard9.TimeSummary
import timecard.ui.SummaryHeaderModel
import timecard.ui.TimecardItemModel
import timber.log.Timber

internal class TimeCardsFragment :
    BaseFragment<AlltimecardsFragmentTimeCardsBinding>(AlltimecardsFragmentTimeCardsBinding::inflate) {

    /**
     * Scoped to the parent fragment, so this fragment reads and drives the same state instance as
     * its parent.
     */
    private val viewModel: TimeCardsViewModel by parentFragmentViewModel()

    private fun onTimeCardClicked(timeCard: TimeCard) {
        // The `== true` turns a missing current employee into false, so with no employee loaded
        // even an open card just goes to openTimeCard.
        val isMyActiveTimeCard =
            timeCard.status == TimeCard.Status.Open &&
                currentState(viewModel).currentEmployee?.let { employee ->
                    employee.infoId == timeCard.worker.id
                } == true

        if (timeCard.status == TimeCard.Status.Open && isMyActiveTimeCard) {
            // The dialog is shown only if the fragment is attached, has a view and the activity is
            // not finishing; each failed check is logged and nothing is shown.
            val activity = activity
            if (activity == null) {
                logAlertError("Calling showAlert on fragment not attached to activity")
            } else {
                // viewLifecycleOwner throws when there is no view, so runCatching turns that case
                // into null.
                val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                if (lifecycleOwner == null) {
                    logAlertError("Calling showAlert when fragment has no view")
                } else if (activity.isFinishing) {
                    logAlertError("Calling showAlert when activity is finishing")
                } else {
                    val builder = AlertDialogBuilder(activity)
                    builder.setMessage(R.string.active_time_card_message)
                    // Confirming calls goBack instead of opening the card.
                    builder.setPositiveAction(R.string.active_time_card_button, viewModel::goBack)
                    builder.setNegativeAction(R.string.cancel)
                    val dialog = builder.create()
                    dialog.show()
                    // Ties the dialog to the view lifecycle so it does not outlive the screen
                    activity.showDialog(lifecycleOwner, dialog, null)
                }
            }
        } else {
            viewModel.openTimeCard(timeCard)
        }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.approveAllRequest is Loading<*>) {
                // The full-screen loader follows only approveAllRequest, not the list request.
                showLoader()
            } else {
                hideLoader()
            }

            // Missing components only fail hard when the registry is strict, otherwise they are logged
            val registry = stateHolder
            // requireNotNull throws when no component of this type is registered or the cast
            // fails; the catch rethrows only for a strict registry.
            val listComponent = try {
                requireNotNull(registry.components[RefreshableListComponent::class] as? RefreshableListComponent) {
                    "A component of ${RefreshableListComponent::class.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.isStrict) {
                    throw e
                }
                Timber.tag("ComponentRegistry").e(e)
                null
            }

            if (listComponent != null) {
                listComponent.setFabShown(state.canApproveAll)
                // The lambda ends with true when card rows were added and false otherwise.
                listComponent.render(state.timeCardsRequest) {
                    val pageData = state.timeCardsRequest()
                    val entries = pageData?.entries
                    add(
                        SummaryHeaderModel().apply {
                            id("timeSummaryHeader")
                            // The header is always added, and falls back to TimeSummary.empty
                            // before any page data exists.
                            setTimeSummary(pageData?.timeSummary ?: TimeSummary.empty)
                            setOnClick { onTimeSummaryHeaderClicked() }
                        }
                    )
                    if (!entries.isNullOrEmpty()) {
                        // Entries still present while the request is Loading get a loading
                        // item between the header and the list.
                        if (state.timeCardsRequest is Loading<*>) {
                            // Example: a refresh that is Loading while 20 cards are cached shows
                            // the header, one loader, then the 20 cards.
                            add(LoaderItemModel().apply { setKey("timeCardsLoader") })
                        }
                        for (entry in entries) {
                            add(
                                TimecardItemModel().apply {
                                    // Each row uses the entry id, so rows keep their identity
                                    // across re-renders.
                                    id(entry.id)
                                    setTimeCard(entry)
                                    setShowPhoto(true)
                                    setEditable(true)
                                    setClickListener { card: TimeCard -> onTimeCardClicked(card) }
                                }
                            )
                        }
                        true
                    } else {
                        // With no entries, Success shows the empty-state item, Uninitialized shows
                        // a loader, and any other state, such as Loading with no cached entries or
                        // a failure, adds nothing below the header.
                        when (state.timeCardsRequest) {
                            is Success<*> -> with(listComponent) { addEmptyItem(

                                R.drawable.ic_empty_time_cards,
                                R.string.time_cards_empty_title,
                                R.string.time_cards_empty_description
                            ) }
                            Uninitialized -> add(LoaderItemModel().apply { setKey("timeCardsLoader") })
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
        // On an approve-all failure, the error goes to handleError with approveAll passed as the
        // action to retry.
        viewModel.onAsync(
            TimeCardsState::approveAllRequest,
            onFail = { error ->
                handleError(error, viewModel::approveAll)
            }
        )
        viewModel.bindPendingActions()
        // Runs checkForTimeCardChanges on each resume, so the list can catch changes made on other
        // screens.
        doOnResume(viewModel::checkForTimeCardChanges)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the component that invalidate fetches from stateHolder: scrolling to the end
        // calls refresh, while pull-to-refresh calls forceRefresh.
        stateHolder.add(
            RefreshableListComponent(
                binding.refreshableList,
                fab = binding.addTimeCardButton,
                onLoadMore = viewModel::refresh,
                onRefresh = viewModel::forceRefresh,
            )
        )

        // Adding the subscription to disposables ties its lifetime to that collection rather than
        // to the button.
        disposables +=
            binding.addTimeCardButton.clicks().subscribe {
                // Both branches run the same company-settings check; the flag only adds a
                // TIME_TRACKING access requirement in front of it.
                if (FeatureFlags.getEnableMobileTimeTrackingCheck()) {
                    requireFeatureAccess(Feature.TIME_TRACKING) {
                        // Receives the current employee's organization, which is null when no
                        // employee is loaded, plus openEmployee as the alternate action;
                        // navigateToApproveAll is the final block.
                        checkCompanySettings(
                            currentState(viewModel).currentEmployee?.organization,
                            viewModel::openEmployee
                        ) {
                            viewModel.navigateToApproveAll()
                        }
                    }
                } else {
                    checkCompanySettings(
                        currentState(viewModel).currentEmployee?.organization,
                        viewModel::openEmployee
                    ) {
                        viewModel.navigateToApproveAll()
                    }
                }
            }
    }

    /**
     * Uses childFragmentManager so the dialog belongs to this fragment.
     */
    private fun onTimeSummaryHeaderClicked() = TimeCardsSummaryDialog.show(childFragmentManager)
}
