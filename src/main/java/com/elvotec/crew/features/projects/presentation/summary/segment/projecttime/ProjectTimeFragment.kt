/*
 * Shows a list of project time entries for a date range and runs bulk approval of all of them or
 * of the selected ones. The parent summary view model's start and end dates set this view model's
 * date range and trigger a reload. Each state change rebuilds the Epoxy list and pushes the
 * selection count to the approval action sheet. An approve-all confirmation dialog or the action
 * sheet starts a bulk approval. Its result shows a dialog, clears the selection and reloads, and a
 * failure offers a retry. The action sheet is registered in onViewCreated, and invalidate looks it
 * up from the registry on every pass.
 */
package com.elvotec.crew.features.projects.presentation.summary.segment.projecttime

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.chart.TimeApprovalActionSheet
import app.bulkaction.BulkActionResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryContentFragment
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryDetailState
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryDetailViewModel
import app.dialog2.ConfirmDialogBuilder
import extensions.bindComponent
import extensions.bindDialogToLifecycle
import extensions.isKeyboardVisible
import app.common.logDialogError
import extensions.setBottomNavVisible
import extensions.toDisplayString
import links.openUrlFromResource
import model.Fail
import model.Loading
import model.SpacerItemModel
import model.Success
import melnorio.ProjectTimeState
import melnorio.ProjectTimesViewModel
import melnorio.approveAll
import melnorio.approveSelected
import melnorio.distinctApprovalStatuses
import melnorio.items
import melnorio.loadMoreProjectTimes
import melnorio.navigateToEmployeeProjectTimeDetail
import melnorio.reloadProjectTimes
import melnorio.updateSelectedProjectTimes
import timber.log.Timber
import app.projects.ui.ProjectSummaryDateRangeItemModel
import app.projects.ui.ProjectTimeApprovalListItemModel
import app.projects.ui.ProjectTimeLoadMoreItemModel
import app.projects.ui.ProjectTimeLoaderPanelItemModel
import app.projects.ui.ProjectTimeSectionHeaderModel

class ProjectTimeFragment : ProjectSummaryContentFragment() {

    private val viewModel: ProjectTimesViewModel by fragmentViewModel()
    private val summaryViewModel: ProjectSummaryDetailViewModel by parentFragmentViewModel()
    /**
     * Records which kind of bulk approval ran last, so the retry in the failure handler repeats
     * the same call. The confirm dialog sets it to true before approveAll, and the action sheet
     * sets it to false before approveSelected.
     */
    private var lastApprovalWasAll = true

    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.bulkApproveProjectTimesRequest is Loading) {
                // The loader stays up while bulk approval is Loading. Only the onFail and
                // onSuccess handlers in onCreate hide it.
                showLoader()
            }
            binding.contentListView.withModels { buildProjectTimeModels(state, this) }

            // Look up the action sheet component; a missing one is only fatal in strict mode
            val registry = componentRegistry
            val componentClass = TimeApprovalActionSheet::class
            var actionSheet: TimeApprovalActionSheet? = null
            try {
                // The registry is keyed by KClass, so `as?` gives null for a missing entry or one
                // of another type. requireNotNull then throws an IllegalArgumentException, which
                // the catch below handles.
                val component = registry.components[componentClass] as? TimeApprovalActionSheet
                requireNotNull(component) { "A component of ${componentClass.simpleName} type has not been added" }
                actionSheet = component
            } catch (e: Throwable) {
                if (registry.isStrict) {
                    throw e
                }
                Timber.tag("ComponentRegistry").e(e)
            }
            // If no sheet was found, the selection count is not pushed on this pass.
            actionSheet?.setSelectedCount(state.selectedProjectTimes.size)
        }
    }

    private fun buildProjectTimeModels(state: ProjectTimeState, models: EpoxyController) {
        // The response may be null, and every use below falls back to a default: no approve-all
        // button and an empty list.
        val response = state.projectTimesRequest.invoke()
        models.add(
            ProjectSummaryDateRangeItemModel()
                .id("projectSummaryDateRange")
                .dateRange(state.dateRange)
                .onClick(::showDateRangePicker)
        )

        models.add(
            ProjectTimeSectionHeaderModel()
                .id("projectTimeSectionHeader")
                .shouldShowApproveAll(response?.let { it.items.isNotEmpty() } ?: false)
                .onApproveAllClick { onApproveAllClicked() }
                .onHelpClick(::navigateToHelpUrl)
        )

        val data = response?.items ?: emptyList()
        data.forEachIndexed { index, projectTime ->
            models.add(
                ProjectTimeApprovalListItemModel()
                    .id(projectTime.projectId)
                    .projectTime(projectTime)
                    .approvalStatuses(projectTime.distinctApprovalStatuses())
                    .onSelectListener(viewModel::updateSelectedProjectTimes)
                    .onActionListener(viewModel::navigateToEmployeeProjectTimeDetail)
                    .selected(state.selectedProjectTimes.contains(projectTime))
                    .lastItem(data.lastIndex == index)
            )
        }

        // The load-more row appears only when rows exist, the request is Success and the page is
        // not the last one. The else branch covers empty data and all non-Success states. On an
        // empty Success, the panel gets neither the loading flag nor an error.
        if (data.isNotEmpty() && state.projectTimesRequest is Success) {
            if (response != null && !response.pagination.isLastPage) {
                models.add(
                    ProjectTimeLoadMoreItemModel()
                        .id("loadMore")
                        .onLoadMoreAction(viewModel::loadMoreProjectTimes)
                )
            }
        } else {
            models.add(
                ProjectTimeLoaderPanelItemModel()
                    .id("projectTimeLoader")
                    .loading(state.projectTimesRequest is Loading)
                    .error((state.projectTimesRequest as? Fail)?.let { toErrorDetails(it.error) })
                    .onRetryAction(viewModel::reloadProjectTimes)
            )
        }

        addSpacerModels(models)
    }

    private fun addSpacerModels(models: EpoxyController) {
        // `1 until 6` yields ids 1 to 5, so five spacers are added after the content.
        for (index in 1 until 6) {
            val spacer = SpacerItemModel()
            spacer.id(index)
            models.add(spacer)
        }
    }

    private fun navigateToHelpUrl() {
        openUrlFromResource(requireActivity(), 2131952138)
    }

    /**
     * The result is null whenever no dialog is shown: with no activity, with no view (runCatching
     * absorbs the exception viewLifecycleOwner throws then), or while the activity is finishing.
     * Each of these cases is logged.
     */
    private fun onApproveAllClicked(): AlertDialog? = withState(viewModel) { state ->
        val activity = activity
        var dialog: AlertDialog? = null
        if (activity == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
        } else {
            val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
            if (lifecycleOwner == null) {
                logDialogError("Calling showAlert when fragment has no view")
            } else if (activity.isFinishing) {
                logDialogError("Calling showAlert when activity is finishing")
            } else {
                val builder = ConfirmDialogBuilder(activity)
                builder.setDialogTitle(2131953232)
                // The current date range, formatted for display, is inserted into the message
                // string.
                builder.setMessage(getString(2131953231, state.dateRange.toDisplayString()))
                builder.setPositiveButton(2131953680) { _, _ ->
                    lastApprovalWasAll = true
                    viewModel.approveAll()
                }
                builder.setNegativeButton(2131951796, null)
                val created = builder.create()
                created.show()
                // The shown dialog is handed to bindDialogToLifecycle together with the activity
                // and the view lifecycle owner.
                bindDialogToLifecycle(activity, lifecycleOwner, created, null)
                dialog = created
            }
        }
        dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on each startDate/endDate pair. The closed range start..end is set before the
        // reload, so the reload queries the new range.
        summaryViewModel.onEach(
                ProjectSummaryDetailState::startDate,
                ProjectSummaryDetailState::endDate,
        ) { start, end ->
            viewModel.setDateRange(start..end)
            viewModel.reloadProjectTimes()
        }
        // UniqueOnly("bulkApproval") delivers each distinct bulk-approval result once, so the
        // result dialog or error is not shown again when the subscription is renewed.
        viewModel.onAsync(ProjectTimeState::bulkApproveProjectTimesRequest,
            UniqueOnly("bulkApproval"),
            onFail = {
                hideLoader()
                showError(it, retry = { if (lastApprovalWasAll) viewModel.approveAll() else viewModel.approveSelected() })
            }, onSuccess = {
                hideLoader()
                ApprovalResultDialog.show(childFragmentManager, it as BulkActionResult)
                viewModel.clearSelection()
                viewModel.reloadProjectTimes()
            })
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This holds the list's bottom padding from before the sheet opened. It is refreshed on
        // every open and written back on close.
        var paddingBottom = binding.contentListView.paddingBottom
        componentRegistry.add(bindComponent { parent ->
            TimeApprovalActionSheet(
                    disposables,
                    parent,
                    {
                        lastApprovalWasAll = false
                        viewModel.approveSelected()
                    },
            ) { height, opened ->
                if (opened) {
                    // Keep the list padding so it can be restored when the sheet closes
                    paddingBottom = binding.contentListView.paddingBottom
                    val listView = binding.contentListView
                    // The bottom padding grows to the sheet height, so the last rows can scroll
                    // clear of the sheet.
                    listView.setPaddingRelative(listView.paddingStart, listView.paddingTop, listView.paddingEnd, height)
                    collapseSummary()
                } else {
                    val listView = binding.contentListView
                    listView.setPaddingRelative(listView.paddingStart, listView.paddingTop, listView.paddingEnd, paddingBottom)
                    val activity = activity
                    // The bottom navigation is shown again only while the soft keyboard is hidden.
                    if (activity != null && !activity.isKeyboardVisible()) {
                        setBottomNavVisible(true)
                    }
                    // Closing the sheet drops the selection and re-expands the summary, undoing
                    // what opening it did.
                    viewModel.clearSelection()
                    expandSummary()
                }
            }
        })
    }
}
