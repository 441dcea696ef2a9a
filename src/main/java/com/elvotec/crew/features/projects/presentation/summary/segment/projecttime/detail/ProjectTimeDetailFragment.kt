/*
 * Renders a project's time summary from the view model's state into the toolbar, a total-time text
 * and an Epoxy list, and sends user clicks back to the view model. In onCreate, listeners on the
 * approve and load requests hide the loader, show a snackbar or result dialog, and offer a retry
 * on failure; a successful approval triggers a reload. Each state change reaches renderState
 * through invalidate, which draws nothing until projectTime is present. Click streams are bound in
 * onViewCreated and kept in viewSubscriptions.
 */
package com.elvotec.crew.features.projects.presentation.summary.segment.projecttime.detail

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.bulkaction.BulkActionResult
import com.elvotec.crew.databinding.ProjectsFragmentTelreRaBinding
import com.elvotec.crew.features.projects.presentation.summary.segment.projecttime.ApprovalResultDialog
import app.common.clicks
import app.common.formatDateRange
import common.formatDuration
import app.common.navigationClicks
import common.showSnackbar
import mapping.flattenDistinct
import app.auth.model.LoadingState
import ui.emptyTimeCostCodeDetailItemModel
import ui.timeCostCodeDetailHeaderItemModel
import ui.timeCostCodeDetailListItemModel

/**
 * Shows the time of a project per day, with the cost code entries of each day, and lets the user approve all of it.
 */
public class ProjectTimeDetailFragment : BaseFragment<ProjectsFragmentTelreRaBinding>(
    ProjectsFragmentTelreRaBinding::inflate
) {

    private val viewModel: ProjectTimeDetailViewModel by fragmentViewModel()

    override fun invalidate(): Unit = withState(viewModel) { state ->
        renderState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly delivers each async result only once per key, so a recreated view does not
        // replay the snackbar or dialog for an approval already handled.
        viewModel.onAsync(ProjectTimeDetailState::approveProjectTimeRequest, UniqueOnly("approval"), onSuccess = {
            if ((it as BulkActionResult).getFailures().isEmpty()) {
                showSnackbar { setText(R.string.crew_projects_telreRa_approvalConfirmationMessage) }
            } else {
                ApprovalResultDialog.show(childFragmentManager, it, isForSpecificWorkers = true)
            }
            viewModel.loadProjectTime()
        }, onFail = {
            hideLoader()
            handleError(it) { viewModel.approveProjectTime() }
        })

        viewModel.onAsync(ProjectTimeDetailState::getProjectTimeRequest, UniqueOnly("getProjectTime"), onSuccess = {
            hideLoader()
        }, onFail = {
            hideLoader()
            handleError(it) { viewModel.loadProjectTime() }
        })

        viewModel.bindPendingActions()

        setBackPressHandler(viewModel::navigateBack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val subscriptions = viewSubscriptions

        subscriptions.add(
            binding.toolbar.navigationClicks()
                .subscribe { viewModel.navigateBack() }
        )

        subscriptions.add(
            binding.approveAllButton.clicks()
                .subscribe { viewModel.approveProjectTime() }
        )
    }

    private fun renderState(state: ProjectTimeDetailState) {

        // An approval in flight shows the loader even when data is already on screen.
        if (state.approveProjectTimeRequest is LoadingState) {
            showLoader()
        }

        // The load only shows the loader when there is no data yet, so a reload after approval
        // keeps the current list visible without it.
        if (state.projectTime == null && state.getProjectTimeRequest is LoadingState) {
            showLoader()
        }

        // Until the first load returns, nothing below is drawn.
        val projectTime = state.projectTime ?: return

        binding.totalTimeText.text = projectTime.totalDuration.formatDuration(requireContext())
        binding.toolbar.title = projectTime.displayName
        binding.toolbar.subtitle = state.dateRange.formatDateRange()


        binding.epoxyRecyclerView.withModels {
            projectTime.summaryPerDate.forEach { summary ->
                val costCodeDurations = projectTime.getCostCodeDurations(summary.date)
                timeCostCodeDetailHeaderItemModel {
                    // Epoxy ids must be unique per build; they are keyed by the date in
                    // milliseconds, e.g. header-1700000000000.
                    id("header-${summary.date.time}")
                    date(summary.date)
                    approvalStatus(summary.approvalStatus)
                    timeCards(costCodeDurations.flattenDistinct())
                    onClick(viewModel::navigateToTimeCard)
                }

                // A day with no cost code entries gets a placeholder row whose click opens adding
                // a time card.
                if (costCodeDurations.isEmpty()) {
                    emptyTimeCostCodeDetailItemModel {
                        id("empty-${summary.date.time}")
                        onEmptyClick(viewModel::navigateToAddTimeCard)
                    }
                } else {
                    costCodeDurations.forEach { costCodeDuration ->
                        timeCostCodeDetailListItemModel {
                            // Date plus cost code name form the id, so rows within one day are
                            // told apart only by name.
                            id("item-${summary.date.time}-${costCodeDuration.name}")
                            costCodeDuration(costCodeDuration)
                        }
                    }
                }
            }
        }

    }
}
