/*
 * Shows four project charts (miles and travel summary, work vs travel summary, and the two
 * over-time comparisons) below a date-range row, in an Epoxy list rebuilt from the
 * ProjectMilesState held by this fragment's own view model. Each chart row turns its request into
 * a ChartScreenState: empty while uninitialized or loading, a chart on success, an error on
 * failure. The chart callbacks are shared by all four rows and find their target chart by the
 * model's title resource id, then call the matching view model method. The date range comes from
 * the parent's summary view model and is pushed into this view model when the fragment is created.
 */
package com.elvotec.crew.features.projects.presentation.summary.segment.miles

import android.os.Bundle
import android.view.View
import app.projects.ui.ChartScreenState
import app.projects.ui.ProjectChartItemModel
import com.elvotec.crew.features.projects.presentation.model.ProjectChartItemModel_
import app.projects.ui.ProjectSummaryDateRangeItemModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import app.auth.model.FailResult as Fail
import app.auth.model.LoadingState as Loading
import app.auth.model.SuccessResult as Success
import app.auth.model.EmptyItemModel as Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.crew.R
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryContentFragment
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryState2 as ProjectSummaryState
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryDetailViewModel as ProjectSummaryViewModel
import app.chart.format.getSummaryTypeLabel
import app.chart.format.getTotalTypeLabel
import app.chart.format.getTotalsLabel
import app.activity.ProjectMilesSummary
import app.activity.ProjectMilesTravelOverTime
import com.elvotec.crew.features.projects.domain.model.ProjectTimeGroup
import app.activity.ProjectWorkTravelOverTime
import popup.showItemPopup
import app.rx.RxActions
import app.travel.ProjectMilesState
import app.travel.TravelSummaryViewModel as ProjectMilesViewModel

class ProjectMilesTravelFragment : ProjectSummaryContentFragment() {

    /**
     * Scoped to this fragment; it owns every chart's request, group selection, status and the date
     * range that buildModels reads.
     */
    private val viewModel: ProjectMilesViewModel by fragmentViewModel()

    /**
     * Shared with the parent fragment; only its start and end dates are used here, to drive this
     * screen's date range.
     */
    private val summaryViewModel: ProjectSummaryViewModel by parentFragmentViewModel()

    /**
     * Each state change rebuilds all five models from one state snapshot; Epoxy matches them to
     * existing views by their ids.
     */
    override fun invalidate() = withState(viewModel) {
        binding.contentListView.withModels {
            buildModels(it)
        }
    }

    /**
     * The order of the add calls is the on-screen order: date range, miles summary, work summary,
     * miles over time, work over time.
     */
    private fun EpoxyController.buildModels(state: ProjectMilesState) {
        // date range
        add(ProjectSummaryDateRangeItemModel().apply {
            // Ids must stay unique and stable across rebuilds, or Epoxy treats a row as new and
            // rebinds or reorders it.
            id("projectSummaryDateRange")
            dateRange(state.dateRange)
            onClick(::onSelectDateRangeClicked)
        })

        // miles & travel summary
        add(ProjectChartItemModel_().apply {
            id("MilesAndTravelSummary")
            titleId(R.string.projectMilesTravelSummaryTitle)
            // Uses getTotalTypeLabel, the same formatter the group popup in onSelectGroup uses for
            // this chart, so the label matches the chosen popup item.
            groupLabel(state.milesTravelSummaryGroup.getTotalTypeLabel(requireContext()))
            // Summary charts pass no time group; only the two over-time charts pass one.
            timeGroup(null)
            // Uninitialized and Loading both show the empty state, and the else branch also gives
            // the empty state for any other request type.
            selectedRange(when (val request = state.milesTravelSummaryRequest) {
                Uninitialized,
                is Loading -> ChartScreenState.EmptyState
                is Success -> request.value.let {
                    ChartScreenState.Chart(
                        it.chart,
                        currentState(viewModel).milesTravelSummaryStatus
                    )
                }
                is Fail -> ChartScreenState.Error(toErrorDetails(request.error))
                else -> ChartScreenState.EmptyState
            })
            onHelpClick(viewModel::showChartsHelpInfo)
            onDetach(::onSelectGroup)
            onRecycle(::onTimeGroupSelected)
            onLayoutCreated(::onLegendClicked)
            onVisible(::onChangeLegends)
            onClick(::onModelVisible)
        })

        // work vs travel summary
        add(ProjectChartItemModel_().apply {
            id("WorkVsTravelSummary")
            titleId(R.string.workVsTravelSummary)
            // Same formatter as the work summary popup items, which list the same
            // MilesSummaryGroup values as the miles summary chart.
            groupLabel(state.workTravelSummaryGroup.getTotalTypeLabel(requireContext()))
            timeGroup(null)
            selectedRange(when (val request = state.workTravelSummaryRequest) {
                Uninitialized,
                is Loading -> ChartScreenState.EmptyState
                is Success -> request.value.let {
                    ChartScreenState.Chart(
                        it.chart,
                        currentState(viewModel).workTravelSummaryStatus
                    )
                }
                is Fail -> ChartScreenState.Error(toErrorDetails(request.error))
                else -> ChartScreenState.EmptyState
            })
            onHelpClick(viewModel::showChartsHelpInfo)
            onDetach(::onSelectGroup)
            onRecycle(::onTimeGroupSelected)
            onLayoutCreated(::onLegendClicked)
            onVisible(::onChangeLegends)
            onClick(::onModelVisible)
        })

        // miles vs travel over time
        add(ProjectChartItemModel_().apply {
            id("MilesVsTravelOvertime")
            titleId(R.string.milesVsTravelOverTime)
            // Uses getSummaryTypeLabel, matching the labels in this chart's popup.
            groupLabel(state.milesTravelOverTimeGroup.getSummaryTypeLabel(requireContext()))
            // The current time group comes from the selected group; onTimeGroupSelected replaces
            // it through withTimeGroup.
            timeGroup(state.milesTravelOverTimeGroup.timeGroup)
            selectedRange(when (val request = state.milesTravelOverTimeRequest) {
                Uninitialized,
                is Loading -> ChartScreenState.EmptyState
                is Success -> request.value.let {
                    // This chart gets two series, miles first and travel second, where the other
                    // three charts get one.
                    ChartScreenState.Chart(
                        listOf(it.milesChart, it.travelChart),
                        currentState(viewModel).milesTravelOverTimeStatus
                    )
                }
                is Fail -> ChartScreenState.Error(toErrorDetails(request.error))
                else -> ChartScreenState.EmptyState
            })
            onHelpClick(viewModel::showChartsHelpInfo)
            onDetach(::onSelectGroup)
            onRecycle(::onTimeGroupSelected)
            onLayoutCreated(::onLegendClicked)
            onVisible(::onChangeLegends)
            onClick(::onModelVisible)
        })

        // work vs travel over time
        add(ProjectChartItemModel_().apply {
            id("WorkVsTravelOverTime")
            titleId(R.string.workVsTravelOverTime)
            // Uses getTotalsLabel, matching the labels in this chart's popup.
            groupLabel(state.workTravelOverTimeGroup.getTotalsLabel(requireContext()))
            timeGroup(state.workTravelOverTimeGroup.timeGroup)
            selectedRange(when (val request = state.workTravelOverTimeRequest) {
                Uninitialized,
                is Loading -> ChartScreenState.EmptyState
                is Success -> request.value.let {
                    ChartScreenState.Chart(
                        it.chart,
                        currentState(viewModel).workTravelOverTimeStatus
                    )
                }
                is Fail -> ChartScreenState.Error(toErrorDetails(request.error))
                else -> ChartScreenState.EmptyState
            })
            onHelpClick(viewModel::showChartsHelpInfo)
            onDetach(::onSelectGroup)
            onRecycle(::onTimeGroupSelected)
            onLayoutCreated(::onLegendClicked)
            onVisible(::onChangeLegends)
            onClick(::onModelVisible)
        })
    }

    /**
     * The title resource id is the only link between a row and its chart, so changing a titleId in
     * buildModels without updating these branches cuts the row off from its view model calls; an
     * id that matches no branch does nothing.
     */
    private fun onChangeLegends(model: ProjectChartItemModel) {
        when (model.titleResId()) {
            R.string.workVsTravelSummary -> viewModel.refreshWorkSummary()
            R.string.projectMilesTravelSummaryTitle -> viewModel.refreshMilesSummary()
            R.string.workVsTravelOverTime -> viewModel.refreshWorkOvertime()
            R.string.milesVsTravelOverTime -> viewModel.refreshMilesOvertime()
        }
    }

    /**
     * Passes the legend string unchanged to the setter for the chart whose title matches.
     */
    private fun onLegendClicked(model: ProjectChartItemModel, legend: String) {
        when (model.titleResId()) {
            R.string.workVsTravelSummary -> viewModel.setWorkSummaryId(legend)
            R.string.projectMilesTravelSummaryTitle -> viewModel.setMilesSummaryId(legend)
            R.string.workVsTravelOverTime -> viewModel.setWorkOvertimeId(legend)
            R.string.milesVsTravelOverTime -> viewModel.setMilesOvertimeId(legend)
        }
    }

    // loads a chart's data the first time it becomes visible
    private fun onModelVisible(model: ProjectChartItemModel) {
        // A load starts only while that chart's request is still Uninitialized; once it is
        // loading, loaded or failed, later calls do nothing, so for example a second call during
        // Loading does not start another load.
        withState(viewModel) { state ->
            when (model.titleResId()) {
                R.string.workVsTravelSummary -> if (state.workTravelSummaryRequest == Uninitialized) viewModel.loadWorkSummary()
                R.string.projectMilesTravelSummaryTitle -> if (state.milesTravelSummaryRequest == Uninitialized) viewModel.loadMilesSummary()
                R.string.workVsTravelOverTime -> if (state.workTravelOverTimeRequest == Uninitialized) viewModel.loadWorkOvertime()
                R.string.milesVsTravelOverTime -> if (state.milesTravelOverTimeRequest == Uninitialized) viewModel.loadMilesOvertime()
            }
        }
    }

    /**
     * Opens a popup at anchorView listing the chart's groups, with the current group as the
     * selection, each item labelled by the chart's own formatter, and sends the choice to the
     * chart's update method.
     */
    private fun onSelectGroup(model: ProjectChartItemModel, anchorView: View) {
        withState(viewModel) { state ->
            when (model.titleResId()) {
                R.string.workVsTravelSummary -> {
                    // Both summary charts list every MilesSummaryGroup value but read and update
                    // different state fields.
                    anchorView.showItemPopup(ProjectMilesSummary.MilesSummaryGroup.values().asList(),
                                             state.workTravelSummaryGroup,
                                             { group, _, context -> group.getTotalTypeLabel(context) },
                                             onItemSelected = viewModel::updateWorkSummaryGroup)
                }
                R.string.milesVsTravelOverTime -> {
                    // Only the groups that groupsFor returns for the current time group are
                    // offered, so changing the time group can change this list.
                    anchorView.showItemPopup(ProjectMilesTravelOverTime.ReportGroup.groupsFor(
                        state.milesTravelOverTimeGroup.timeGroup),
                                             state.milesTravelOverTimeGroup,
                                             { group, _, context -> group.getSummaryTypeLabel(context) },
                                             onItemSelected = viewModel::updateMilesTravelOverTimeGroup)
                }
                R.string.workVsTravelOverTime -> {
                    // Same pattern as the miles chart, with groups filtered by the work chart's
                    // current time group.
                    anchorView.showItemPopup(ProjectWorkTravelOverTime.Group.groupsFor(
                        state.workTravelOverTimeGroup.timeGroup),
                                             state.workTravelOverTimeGroup,
                                             { group, _, context -> group.getTotalsLabel(context) },
                                             onItemSelected = viewModel::updateWorkTravelOverTimeGroup)
                }
                R.string.projectMilesTravelSummaryTitle -> {
                    anchorView.showItemPopup(ProjectMilesSummary.MilesSummaryGroup.values().asList(),
                                             state.milesTravelSummaryGroup,
                                             { group, _, context -> group.getTotalTypeLabel(context) },
                                             onItemSelected = viewModel::updateMilesSummaryGroup)
                }
            }
        }
    }

    /**
     * Only the two over-time charts react; for summary titles nothing happens.
     */
    private fun onTimeGroupSelected(model: ProjectChartItemModel, item: ProjectTimeGroup) {
        withState(viewModel) { state ->
            when (model.titleResId()) {
                // The new group is built from the current one with withTimeGroup(item) and goes
                // through the same update method as a popup choice.
                R.string.workVsTravelOverTime -> viewModel.updateWorkTravelOverTimeGroup(
                    state.workTravelOverTimeGroup.withTimeGroup(item))
                R.string.milesVsTravelOverTime -> viewModel.updateMilesTravelOverTimeGroup(
                    state.milesTravelOverTimeGroup.withTimeGroup(item))
            }
        }
    }

    private fun onSelectDateRangeClicked() {
        refreshSummary()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeNavigation(viewModel)

        // Runs whenever either date in the parent state changes and passes the closed range
        // start..end to this view model; registering in onCreate ties it to the fragment's
        // lifecycle, not the view's.
        summaryViewModel.onEach(ProjectSummaryState::startDate, ProjectSummaryState::endDate) { start, end ->
            viewModel.setDateRange(start..end)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Epoxy raises visibility callbacks such as onVisible only for lists that have a
        // visibility tracker attached.
        val visibilityTracker = EpoxyVisibilityTracker()
        visibilityTracker.attach(binding.contentListView)
        // The detach runs when the base class's disposables are disposed, so the tracker does not
        // stay attached to the list view after that.
        disposables.add(RxActions.create {
            visibilityTracker.detach(binding.contentListView)
        })
    }
}
