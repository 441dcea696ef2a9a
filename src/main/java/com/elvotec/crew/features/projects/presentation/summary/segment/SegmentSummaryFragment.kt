/*
 * Renders a list made of a date-range row and three charts (summary, totals over time, cumulative
 * over time) from the state of a segment view model supplied by a subclass, and routes each
 * chart's callbacks back to that view model. All three charts share the same callback functions,
 * and each callback tells the charts apart by switching on the model's `titleId` string resource.
 * A chart whose request is still uninitialized gets its load call from `onModelVisible`, which
 * skips charts that already have a request. The date range comes from the parent summary view
 * model through an `onEach` subscription made in `onCreate`. An Epoxy visibility tracker is
 * attached to the list while the view exists and is detached when the fragment's disposables are
 * cleared.
 */
package com.elvotec.crew.features.projects.presentation.summary.segment

import android.content.Context
import android.os.Bundle
import android.view.View
import app.ui.binding.RecyclerViewBinding
import chart.getCostTypeLabel
import chart.getHourTypeLabel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import app.auth.model.FailResult as Fail
import app.auth.model.LoadingState as Loading
import app.auth.model.SuccessResult as Success
import app.auth.model.EmptyItemModel as Uninitialized
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.crew.R
import app.activity.ProjectSegmentOverTime
import app.activity.ProjectSegmentSummary
import com.elvotec.crew.features.projects.domain.model.ProjectTimeGroup
import app.projects.ui.ChartScreenState
import app.projects.ui.ProjectChartItemModel
import com.elvotec.crew.features.projects.presentation.model.ProjectChartItemModel_
import app.projects.ui.ProjectSummaryDateRangeItemModel
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryContentFragment
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryState2 as ProjectSummaryState
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryDetailViewModel
import app.common.showPopupList
import app.rx.RxActions
import projects.segment.ProjectSegmentState
import projects.segment.TimecardViewModel

/**
 * Subclasses supply the concrete view model through `viewModel`; everything else here only goes
 * through the `TimecardViewModel` type.
 */
abstract class SegmentSummaryFragment<viewModel : TimecardViewModel> : ProjectSummaryContentFragment() {
    /**
     * Resolved from the parent fragment, so this is the same instance the parent summary uses, and
     * its start and end dates drive this fragment's date range.
     */
    private val summaryViewModel: ProjectSummaryDetailViewModel by parentFragmentViewModel()

    /**
     * Runs with the current segment state and rebuilds every list model from it; Epoxy diffs the
     * new models against the old ones by their ids.
     */
    override fun invalidate() = withState(segmentViewModel) { state ->
        binding.contentListView.withModels {
            addChartModels(state)
        }
    }

    /**
     * Adds four models in a fixed order, and each id is a distinct constant, because Epoxy needs
     * ids that are unique within one build.
     */
    private fun EpoxyController.addChartModels(state: ProjectSegmentState) {
        add(ProjectSummaryDateRangeItemModel().apply {
            id("projectSummaryDateRange")
            dateRange(state.dateRange)
            onClick(::onSelectDateRangeClicked)
        })
        // The `titleId` set below is the key that every callback in this class switches on, so
        // each of the three charts must keep a distinct title resource.
        add(ProjectChartItemModel_().apply {
            id("Summary")
            titleId(R.string.segment_chart_summary)
            groupLabel(getHourTypeLabel(state.summaryGroup, requireContext()))
            // The summary chart carries no time group, and `onTimeGroupSelected` has no branch for
            // its title.
            timeGroup(null)
            // Fail maps to an error screen and Success to a chart; any other request, such as
            // Loading or Uninitialized, shows the empty state. For example, while the request is
            // Loading the chart shows EmptyState until a later state change rebuilds it.
            selectedRange(
                when (val request = state.summaryRequest) {
                    is Fail -> ChartScreenState.Error(toErrorDetails(request.error))
                    is Success -> ChartScreenState.Chart(
                        request.value.chart,
                        currentState(segmentViewModel).summaryStatus // Get the latest value
                    )
                    else -> ChartScreenState.EmptyState
                })
            onBindListener(segmentViewModel::showChartsHelpInfo)
            onDetachListener(::onSelectGroup)
            onRecycleListener(::onTimeGroupSelected)
            onLayoutListener(::onLegendClicked)
            onVisibilityListener(::onChangeLegends)
            onClickListener(::onModelVisible)
        })

        // Same wiring as the summary chart, but the label uses the cost-type wording and the time
        // group comes from the current totals group.
        add(ProjectChartItemModel_().apply {
            id("TotalsOverTime")
            titleId(R.string.chart_costs)
            groupLabel(getCostTypeLabel(state.totalsOverTimeGroup, requireContext()))
            timeGroup(state.totalsOverTimeGroup.timeGroup)
            selectedRange(
                when (val request = state.totalsOverTimeRequest) {
                    is Fail -> ChartScreenState.Error(toErrorDetails(request.error))
                    is Success -> ChartScreenState.Chart(
                        request.value.chart,
                        currentState(segmentViewModel).totalsOverTimeStatus // Get the latest value
                    )
                    else -> ChartScreenState.EmptyState
                })
            onBindListener(segmentViewModel::showChartsHelpInfo)
            onDetachListener(::onSelectGroup)
            onRecycleListener(::onTimeGroupSelected)
            onLayoutListener(::onLegendClicked)
            onVisibilityListener(::onChangeLegends)
            onClickListener(::onModelVisible)
        })

        // Built like the totals chart, but from the cumulative group and the cumulative request.
        add(ProjectChartItemModel_().apply {
            id("CumulativeOverTime")
            titleId(R.string.chart_cumulative)
            groupLabel(getCostTypeLabel(state.cumulativeOverTimeGroup, requireContext()))
            timeGroup(state.cumulativeOverTimeGroup.timeGroup)
            selectedRange(
                when (val request = state.cumulativeOverTimeRequest) {
                    is Fail -> ChartScreenState.Error(toErrorDetails(request.error))
                    is Success -> ChartScreenState.Chart(
                        request.value.chart,
                        currentState(segmentViewModel).cumulativeOverTimeStatus // Get the latest value
                    )
                    else -> ChartScreenState.EmptyState
                })
            onBindListener(segmentViewModel::showChartsHelpInfo)
            onDetachListener(::onSelectGroup)
            onRecycleListener(::onTimeGroupSelected)
            onLayoutListener(::onLegendClicked)
            onVisibilityListener(::onChangeLegends)
            onClickListener(::onModelVisible)
        })
    }

    /**
     * Dispatches on the chart's title, and a title outside the three known ones does nothing.
     */
    private fun onChangeLegends(chart: ProjectChartItemModel) {
        when (chart.titleId) {
            R.string.chart_costs -> segmentViewModel.publishSecondOptions()
            R.string.chart_cumulative -> segmentViewModel.publishFirstOptions()
            R.string.segment_chart_summary -> segmentViewModel.publishThirdOptions()
        }
    }

    /**
     * The legend label is passed through as it stands to the filter call chosen by the chart's
     * title.
     */
    private fun onLegendClicked(chart: ProjectChartItemModel, label: String) {
        when (chart.titleId) {
            R.string.chart_costs -> segmentViewModel.filterOvertimeEntries(label)
            R.string.chart_cumulative -> segmentViewModel.filterSegments(label)
            R.string.segment_chart_summary -> segmentViewModel.filterSegmentEntries(label)
        }
    }

    // Loads a chart's data the first time it becomes visible
    private fun onModelVisible(chart: ProjectChartItemModel) = withState(segmentViewModel) { state ->
        when (chart.titleId) {
            // The load call fires only while the request is still Uninitialized, so repeated
            // visibility events do not start a second load once a request is loading or finished.
            R.string.chart_cumulative -> if (state.cumulativeOverTimeRequest == Uninitialized) {
                segmentViewModel.loadOvertimeSummary()
            }
            R.string.chart_costs -> if (state.totalsOverTimeRequest == Uninitialized) {
                segmentViewModel.loadOvertimeDetails()
            }
            R.string.segment_chart_summary -> if (state.summaryRequest == Uninitialized) {
                segmentViewModel.loadSegmentSummary()
            }
        }
    }

    /**
     * Tapping the date-range row calls the inherited `refreshSummary`.
     */
    private fun onSelectDateRangeClicked() {
        refreshSummary()
    }

    /**
     * Opens a popup anchored to the tapped view, listing the group choices for that chart with the
     * current group preselected.
     */
    private fun onSelectGroup(chart: ProjectChartItemModel, view: View) = withState(segmentViewModel) { state ->
        when (chart.titleId) {
            R.string.segment_chart_summary -> showPopupList(
                view,
                ProjectSegmentSummary.SummaryGroup.values().toList(),
                state.summaryGroup,
                ::formatSummaryGroup,
                onSelectItem = segmentViewModel::updateSummaryGroup
            )
            // The choices are limited by `groupsFor` to the groups that match the chart's current
            // time group.
            R.string.chart_cumulative -> showPopupList(
                view,
                ProjectSegmentOverTime.SegmentGroup.groupsFor(state.cumulativeOverTimeGroup.timeGroup),
                state.cumulativeOverTimeGroup,
                ::formatCumulativeGroup,
                onSelectItem = segmentViewModel::updateCumulativeOverTimeGroup
            )
            R.string.chart_costs -> showPopupList(
                view,
                ProjectSegmentOverTime.SegmentGroup.groupsFor(state.totalsOverTimeGroup.timeGroup),
                state.totalsOverTimeGroup,
                ::formatTotalsGroup,
                onSelectItem = segmentViewModel::updateTotalsOverTimeGroup
            )
        }
    }

    /**
     * The index argument is unused; these three formatters exist to fit the formatter signature
     * that `showPopupList` expects.
     */
    private fun formatSummaryGroup(group: ProjectSegmentSummary.SummaryGroup, index: Int, context: Context): String {
        return getHourTypeLabel(group, context)
    }

    /**
     * Totals and cumulative options are both labelled with the cost-type wording, the same wording
     * used for their chart headers.
     */
    private fun formatTotalsGroup(group: ProjectSegmentOverTime.SegmentGroup, index: Int, context: Context): String {
        return getCostTypeLabel(group, context)
    }

    private fun formatCumulativeGroup(group: ProjectSegmentOverTime.SegmentGroup, index: Int, context: Context): String {
        return getCostTypeLabel(group, context)
    }

    /**
     * Only the two over-time charts react; the summary title has no branch, which matches its null
     * time group.
     */
    private fun onTimeGroupSelected(chart: ProjectChartItemModel, timeGroup: ProjectTimeGroup) = withState(segmentViewModel) { state ->
        when (chart.titleId) {
            // Keeps the chart's current group and hands the view model the result of
            // `withTimeGroup` on it with the newly picked time group.
            R.string.chart_cumulative -> segmentViewModel.updateCumulativeOverTimeGroup(state.cumulativeOverTimeGroup.withTimeGroup(timeGroup))
            R.string.chart_costs -> segmentViewModel.updateTotalsOverTimeGroup(state.totalsOverTimeGroup.withTimeGroup(timeGroup))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before the date subscription is set up; that
        // subscription then sends the closed range start..end each time either date changes.
        segmentViewModel.bindPendingActions()
        // Follow the date range selected in the parent summary
        onEach(summaryViewModel, ProjectSummaryState::startDate, ProjectSummaryState::endDate) { start, end ->
            segmentViewModel.selectDateRange(start..end)
        }
    }

    /**
     * Visibility events from the list depend on a tracker being attached to the list after the
     * view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The detach action is added to `disposables`, so the tracker stays attached until those
        // disposables are cleared.
        EpoxyVisibilityTracker().also { visibilityTracker ->
            visibilityTracker.attach(binding.contentListView)
            // Stop tracking visibility once the disposables are cleared
            disposables.add(RxActions.create {
                visibilityTracker.detach(binding.contentListView)
            })
        }
    }

    /**
     * Declared with the class's type parameter, so each subclass decides which `TimecardViewModel`
     * type backs the charts.
     */
    protected abstract val viewModel: viewModel

    /**
     * A getter with no backing field, so every use reads `viewModel` again instead of keeping a
     * stored reference.
     */
    private val segmentViewModel get() = viewModel
}
