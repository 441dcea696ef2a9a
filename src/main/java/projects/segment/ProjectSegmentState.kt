/*
 * Holds the UI state for a project segment screen with three charts: a summary, totals over time
 * and cumulative over time. Each chart keeps its selected grouping, its request state and a chart
 * status, with requests starting as EmptyItemModel. The outdated checks compare a loaded result's
 * own date range and group with the current selection, so callers can tell when changing the range
 * or grouping calls for a reload.
 */
package projects.segment

import app.projects.ui.ChartStatus
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryArgs
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.activity.ProjectSegmentOverTime
import app.activity.ProjectSegmentSummary
import app.viewmodel2.UiState
import java.util.Date

data class ProjectSegmentState(
    val orgId: Int,
    val projectId: Int,
    val startDate: Date,
    val endDate: Date,

    val summaryGroup: ProjectSegmentSummary.SummaryGroup = ProjectSegmentSummary.SummaryGroup.ByHourType,
    val summaryRequest: StatefulModel<ProjectSegmentSummary> = EmptyItemModel,
    val summaryStatus: ChartStatus = ChartStatus.DEFAULT,

    val totalsOverTimeGroup: ProjectSegmentOverTime.SegmentGroup,
    val totalsOverTimeRequest: StatefulModel<ProjectSegmentOverTime> = EmptyItemModel,
    val totalsOverTimeStatus: ChartStatus = ChartStatus.DEFAULT,

    val cumulativeOverTimeGroup: ProjectSegmentOverTime.SegmentGroup,
    val cumulativeOverTimeRequest: StatefulModel<ProjectSegmentOverTime> = EmptyItemModel,
    val cumulativeOverTimeStatus: ChartStatus = ChartStatus.DEFAULT,

) : UiState {

    /**
     * Both over-time charts start grouped ByHourType over args.dateRange, since their groups have
     * no defaults; the summary falls back to its default ByHourType.
     */
    constructor(args: ProjectSummaryArgs) : this(
        orgId = args.orgId,
        projectId = args.projectId,
        startDate = args.startDate,
        endDate = args.endDate,
        totalsOverTimeGroup = ProjectSegmentOverTime.SegmentGroup.ByHourType(args.dateRange),
        cumulativeOverTimeGroup = ProjectSegmentOverTime.SegmentGroup.ByHourType(args.dateRange),
    )

    /**
     * Rebuilt on each access, so a copy with a new endDate yields a range that no longer equals a
     * loaded result's range.
     */
    val dateRange: ClosedRange<Date>
        get() = startDate..endDate

    /** True when the loaded cumulative data no longer matches the selected range or grouping. */
    fun isCumulativeOutdated(): Boolean {
        // Only a SuccessResult can be outdated, so empty or other request states return false; the
        // smart cast makes value readable.
        return cumulativeOverTimeRequest is SuccessResult &&
            (cumulativeOverTimeRequest.value.dateRange != dateRange ||
                cumulativeOverTimeRequest.value.group != cumulativeOverTimeGroup)
    }

    /** True when the loaded summary no longer matches the selected range or grouping. */
    fun isSummaryOutdated(): Boolean {
        return summaryRequest is SuccessResult &&
            (summaryRequest.value.dateRange != dateRange ||
                summaryRequest.value.group != summaryGroup)
    }

    /** True when the loaded totals no longer match the selected range or grouping. */
    fun isTotalsOverTimeOutdated(): Boolean {
        return totalsOverTimeRequest is SuccessResult &&
            (totalsOverTimeRequest.value.dateRange != dateRange ||
                totalsOverTimeRequest.value.group != totalsOverTimeGroup)
    }
}
