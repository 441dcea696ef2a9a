/*
 * Drives three project charts: a segment summary, a totals-over-time chart and a
 * cumulative-over-time chart. Each chart is kept in ProjectSegmentState as a request, a
 * ChartStatus and a group. Public methods either change state through setState (date range,
 * groups, legend toggles) or read it through withState to start a load or open the legend picker.
 * The init block starts a load for each chart reported outdated, and launchRequest's callback
 * folds the result into a new state. The legend picker opens through store with one result key per
 * chart, and registerResults routes the picked set back to that chart's status.
 */
package projects.segment

import app.activity.ProjectSegmentOverTime
import app.activity.ProjectSegmentSummary

import app.auth.model.LoadingState as Loading
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult as Success

import app.chart.format.buildCostKey
import app.chart.format.getChartLegends
import app.chart.format.SchedulingView

import app.injection.ListLoaderFactory
import app.injection.LoaderFactory

import app.projects.ui.ChartStatus
import app.projects.ui.ChartType
import app.projects.ui.SetMatchKey

import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry

import java.util.Date

import kotlin.ranges.ClosedRange

import kotlinx.parcelize.Parcelize

/**
 * segmentSummary builds requests for the summary chart only, while overtimeSummary builds them for
 * both over-time charts; navigator is exposed as store.
 */
abstract class TimecardViewModel(
    initialState: ProjectSegmentState,
    private val segmentSummary: ListLoaderFactory,
    private val overtimeSummary: LoaderFactory,
    private val navigator: SchedulingView
) : BaseViewModel<ProjectSegmentState>(initialState) {

    /**
     * The block can see several states in turn, so a chart may be reported outdated more than
     * once; the Loading check at the start of each fetch method keeps a second request from
     * starting while one is pending.
     */
    init {
        // Reload every chart whose data is outdated
        collectState {
            if (it.isSummaryOutdated()) {
                loadSegmentSummary()
            }
            // Totals over time loads through loadOvertimeDetails and cumulative through
            // loadOvertimeSummary; the three checks are independent, so one state can start all
            // three loads.
            if (it.isTotalsOverTimeOutdated()) {
                loadOvertimeDetails()
            }
            if (it.isCumulativeOutdated()) {
                loadOvertimeSummary()
            }
        }
    }

    /**
     * Each load and publish method reads the current state through withState and passes it to its
     * private counterpart.
     */
    fun loadOvertimeSummary() = withState(::fetchOvertimeSummary)
    fun loadSegmentSummary() = withState(::fetchSegmentSummary)
    fun loadOvertimeDetails() = withState(::fetchOvertimeDetails)
    /**
     * The publish methods open the legend picker: First for the cumulative chart, Second for the
     * summary, Third for the totals chart.
     */
    fun publishFirstOptions() = withState(::applyFirstOptions)
    fun publishSecondOptions() = withState(::applySecondOptions)
    fun publishThirdOptions() = withState(::applyThirdOptions)
    fun showChartsHelpInfo() = store.hideLoading()
    /**
     * Changes the cumulative chart's group, while updateTotalsOverTimeGroup changes the totals chart's
     * group.
     */
    fun updateCumulativeOverTimeGroup(newGroup: ProjectSegmentOverTime.SegmentGroup) = setState { withSelectedGroup(newGroup, this) }

    override val store: SchedulingView
        get() = navigator

    /**
     * Each result key class is bound to one chart: SegmentSelectionEvent to the summary,
     * OvertimeSelectionEvent to totals over time, ClearSelectionsEvent to cumulative. A null
     * result is treated as an empty set, and the set replaces that chart's visible legends instead
     * of toggling them.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(SegmentSelectionEvent::class) { it: Set<String>? ->
            updateSegmentSelections(it.orEmpty())
        }

        registry.registerResultHandler(OvertimeSelectionEvent::class) { it: Set<String>? ->
            updateOvertimeSelections(it.orEmpty())
        }

        registry.registerResultHandler(ClearSelectionsEvent::class) { it: Set<String>? ->
            updateGroupSelections(it.orEmpty())
        }
    }

    /**
     * Only startDate and endDate change here; this method starts no request, so reloading depends
     * on a chart later being seen as outdated.
     */
    fun selectDateRange(newRange: ClosedRange<Date>) = setState { withDateRange(newRange, this) }
    /**
     * Toggles the legend id on the cumulative chart's status; filterSegmentEntries toggles it on
     * the summary and filterOvertimeEntries on the totals chart.
     */
    fun filterSegments(id: String) = setState { withSegmentFilter(id, this) }
    fun filterSegmentEntries(id: String) = setState { withSegmentEntryFilter(id, this) }
    fun filterOvertimeEntries(id: String) = setState { withOvertimeEntryFilter(id, this) }
    /**
     * Group changes only replace the stored group; the fetch methods read it from state when they
     * next run.
     */
    fun updateSummaryGroup(newGroup: ProjectSegmentSummary.SummaryGroup) = setState { withGroupType(newGroup, this) }
    fun updateTotalsOverTimeGroup(newGroup: ProjectSegmentOverTime.SegmentGroup) = setState { withOvertimeGroup(newGroup, this) }

    // Result key for the legend selection of the cumulative overtime chart
    @Parcelize
    class ClearSelectionsEvent : SetMatchKey()

    private fun fetchOvertimeSummary(state: ProjectSegmentState) {
        /**
         * Skips while the cumulative request is Loading so a second request is not started
         * alongside the pending one.
         */
        if (state.cumulativeOverTimeRequest is Loading) return

        /**
         * Third argument true selects the cumulative series. The callback gets a
         * ProjectSegmentState as receiver and returns the state to keep.
         */
        launchRequest(
            overtimeSummary.create(
                state.orgId,
                state.projectId,
                true,
                state.dateRange,
                state.cumulativeOverTimeGroup
            )
        ) { result ->
            applyOvertimeSummaryResult(this, result)
        }
    }

    /**
     * Every result, including non-success ones, is stored as the cumulative request, but only a
     * Success rebuilds the status, so any other result keeps the previous status.
     */
    private fun applyOvertimeSummaryResult(
        currentState: ProjectSegmentState,
        result: StatefulModel<*>
    ): ProjectSegmentState {
        val newStatus = if (result is Success) {
            val model = result.value as ProjectSegmentOverTime
            // ByHourType yields ChartType.Lines(true); every other group yields stacked bars.
            val newType = if (model.group is ProjectSegmentOverTime.SegmentGroup.ByHourType) {
                ChartType.Lines(true)
            } else {
                ChartType.Bars(isStacked = true)
            }
            // The previous status is passed along with the chart, type and buildCostKey's key; a
            // null return from createFromChart throws NullPointerException through !!.
            ChartStatus.createFromChart(model.chart, newType, model.buildCostKey(), currentState.cumulativeOverTimeStatus)!!
        } else currentState.cumulativeOverTimeStatus
        return currentState.copy(
            cumulativeOverTimeRequest = result as StatefulModel<ProjectSegmentOverTime>,
            cumulativeOverTimeStatus = newStatus
        )
    }

    private fun fetchSegmentSummary(state: ProjectSegmentState) {
        // Same in-flight guard, on summaryRequest; this loader takes no cumulative flag, only date
        // range and summaryGroup.
        if (state.summaryRequest is Loading) return

        launchRequest(
            segmentSummary.create(
                state.orgId,
                state.projectId,
                state.dateRange,
                state.summaryGroup
            )
        ) { result ->
            applySegmentSummaryResult(this, result)
        }
    }

    private fun applySegmentSummaryResult(
        currentState: ProjectSegmentState,
        result: StatefulModel<*>
    ): ProjectSegmentState {
        val newStatus = if (result is Success) {
            val model = result.value as ProjectSegmentSummary
            // For the summary, ByHourType means NoChart and any other group renders as a table in
            // SegmentDefault mode; no cost key is passed.
            val newType = when (model.group) {
                ProjectSegmentSummary.SummaryGroup.ByHourType -> ChartType.NoChart
                else -> ChartType.Table(ChartStatus.RenderingMode.SegmentDefault)
            }
            ChartStatus.createFromChart(model.chart, newType, null, currentState.summaryStatus)!!
        } else currentState.summaryStatus
        return currentState.copy(
            summaryRequest = result as StatefulModel<ProjectSegmentSummary>,
            summaryStatus = newStatus
        )
    }

    private fun fetchOvertimeDetails(state: ProjectSegmentState) {
        // Uses the same loader as the cumulative chart, told apart by false as third argument and
        // by totalsOverTimeGroup.
        if (state.totalsOverTimeRequest is Loading) return

        launchRequest(
            overtimeSummary.create(
                state.orgId,
                state.projectId,
                false,
                state.dateRange,
                state.totalsOverTimeGroup
            )
        ) { result ->
            applyOvertimeDetailsResult(this, result)
        }
    }

    private fun applyOvertimeDetailsResult(
        currentState: ProjectSegmentState,
        result: StatefulModel<*>
    ): ProjectSegmentState {
        val newStatus = if (result is Success) {
            val model = result.value as ProjectSegmentOverTime
            // Unlike the cumulative chart, the totals chart is stacked bars for every group,
            // ByHourType included.
            ChartStatus.createFromChart(model.chart, ChartType.Bars(isStacked = true), model.buildCostKey(), currentState.totalsOverTimeStatus)!!
        } else currentState.totalsOverTimeStatus
        return currentState.copy(
            totalsOverTimeRequest = result as StatefulModel<ProjectSegmentOverTime>,
            totalsOverTimeStatus = newStatus
        )
    }

    private fun updateSegmentSelections(newSelections: Set<String>) = setState { withSegmentSelections(newSelections, this) }
    private fun withSegmentSelections(selections: Set<String>, state: ProjectSegmentState): ProjectSegmentState {
        return state.copy(summaryStatus = state.summaryStatus.setVisibleLegends(selections))
    }

    private fun updateOvertimeSelections(newSelections: Set<String>) = setState { withOvertimeSelections(newSelections, this) }
    private fun withOvertimeSelections(selections: Set<String>, state: ProjectSegmentState): ProjectSegmentState {
        return state.copy(totalsOverTimeStatus = state.totalsOverTimeStatus.setVisibleLegends(selections))
    }

    /**
     * Group selections belong to the cumulative chart, matching ClearSelectionsEvent in
     * registerResults.
     */
    private fun updateGroupSelections(newSelections: Set<String>) = setState { withGroupSelections(newSelections, this) }
    private fun withGroupSelections(selections: Set<String>, state: ProjectSegmentState): ProjectSegmentState {
        return state.copy(cumulativeOverTimeStatus = state.cumulativeOverTimeStatus.setVisibleLegends(selections))
    }

    private fun applyFirstOptions(state: ProjectSegmentState) {
        // Returns without showing the picker while the cumulative request's value is null.
        val model = state.cumulativeOverTimeRequest.value as ProjectSegmentOverTime? ?: return
        val legends = model.chart.getChartLegends(state.cumulativeOverTimeStatus.type)

        // Passes all legends for the current chart type, the currently visible ids in legend order
        // (kept by the LinkedHashSet), the legend offset and the result key under which the picked
        // set returns.
        store.showPreview(
            legends,
            legends.mapNotNullTo(LinkedHashSet<String>()) { if (state.cumulativeOverTimeStatus.isLegendVisible(it.id)) it.id else null },
            state.cumulativeOverTimeStatus.getLegendOffset(),
            ClearSelectionsEvent()
        )
    }

    /**
     * Result key for the summary chart's legend selection, sent by applySecondOptions.
     */
    @Parcelize
    internal class SegmentSelectionEvent : SetMatchKey()

    /**
     * Result key for the totals-over-time chart's legend selection, sent by applyThirdOptions.
     */
    @Parcelize
    internal class OvertimeSelectionEvent : SetMatchKey()

    /**
     * Mirrors applyFirstOptions for the summary chart.
     */
    private fun applySecondOptions(state: ProjectSegmentState) {
        val model = state.summaryRequest.value as ProjectSegmentSummary? ?: return
        val legends = model.chart.getChartLegends(state.summaryStatus.type)

        store.showPreview(
            legends,
            legends.mapNotNullTo(LinkedHashSet<String>()) { if (state.summaryStatus.isLegendVisible(it.id)) it.id else null },
            state.summaryStatus.getLegendOffset(),
            SegmentSelectionEvent()
        )
    }

    /**
     * Mirrors applyFirstOptions for the totals-over-time chart.
     */
    private fun applyThirdOptions(state: ProjectSegmentState) {
        val model = state.totalsOverTimeRequest.value as ProjectSegmentOverTime? ?: return
        val legends = model.chart.getChartLegends(state.totalsOverTimeStatus.type)

        store.showPreview(
            legends,
            legends.mapNotNullTo(LinkedHashSet<String>()) { if (state.totalsOverTimeStatus.isLegendVisible(it.id)) it.id else null },
            state.totalsOverTimeStatus.getLegendOffset(),
            OvertimeSelectionEvent()
        )
    }

    /**
     * Changes only the cumulative group; the loaded data stays until a new cumulative request
     * completes.
     */
    private fun withSelectedGroup(
        group: ProjectSegmentOverTime.SegmentGroup,
        state: ProjectSegmentState
    ) = state.copy(
        cumulativeOverTimeGroup = group
    )

    private fun withDateRange(
        range: ClosedRange<Date>,
        state: ProjectSegmentState
    ) = state.copy(
        startDate = range.start,
        endDate = range.endInclusive
    )

    /**
     * Toggling flips one legend id, whereas the selection handlers replace the whole visible set.
     */
    private fun withSegmentFilter(id: String, state: ProjectSegmentState) =
        state.copy(cumulativeOverTimeStatus = state.cumulativeOverTimeStatus.toggleLegend(id))

    private fun withSegmentEntryFilter(id: String, state: ProjectSegmentState) =
        state.copy(summaryStatus = state.summaryStatus.toggleLegend(id))

    private fun withOvertimeEntryFilter(id: String, state: ProjectSegmentState) =
        state.copy(totalsOverTimeStatus = state.totalsOverTimeStatus.toggleLegend(id))

    /**
     * The summary groups by SummaryGroup, while both over-time charts use SegmentGroup.
     */
    private fun withGroupType(group: ProjectSegmentSummary.SummaryGroup, state: ProjectSegmentState) =
        state.copy(summaryGroup = group)

    private fun withOvertimeGroup(group: ProjectSegmentOverTime.SegmentGroup, state: ProjectSegmentState) =
        state.copy(totalsOverTimeGroup = group)
}
