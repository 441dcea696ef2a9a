/*
 * Holds the UI state for a project's travel charts: organisation and project ids, a date window,
 * and, for each of four charts (miles summary, work summary, miles over time, work over time), a
 * grouping, a request model and a ChartStatus. The stale checks compare a loaded result with the
 * current range and grouping.
 */
package app.travel

import app.activity.ProjectMilesSummary
import app.activity.ProjectMilesTravelOverTime
import app.activity.ProjectWorkTravelOverTime
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.projects.ui.ChartStatus
import app.viewmodel2.UiState
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryArgs
import java.util.Date

/**
 * The over-time groups have no defaults, so callers of this constructor must supply them. Both
 * summary groups default to ByTotalsType.
 */
data class ProjectMilesState(
    val orgId: Int,
    val projectId: Int,
    val startDate: Date,
    val endDate: Date,
    // charts
    val milesTravelSummaryGroup: ProjectMilesSummary.MilesSummaryGroup = ProjectMilesSummary.MilesSummaryGroup.ByTotalsType,
    val milesTravelSummaryRequest: StatefulModel<ProjectMilesSummary> = EmptyItemModel,
    val milesTravelSummaryStatus: ChartStatus = ChartStatus.DEFAULT,
    val workTravelSummaryGroup: ProjectMilesSummary.MilesSummaryGroup = ProjectMilesSummary.MilesSummaryGroup.ByTotalsType,
    val workTravelSummaryRequest: StatefulModel<ProjectMilesSummary> = EmptyItemModel,
    val workTravelSummaryStatus: ChartStatus = ChartStatus.DEFAULT,
    val milesTravelOverTimeGroup: ProjectMilesTravelOverTime.ReportGroup,
    val milesTravelOverTimeRequest: StatefulModel<ProjectMilesTravelOverTime> = EmptyItemModel,
    val milesTravelOverTimeStatus: ChartStatus = ChartStatus.DEFAULT,
    val workTravelOverTimeGroup: ProjectWorkTravelOverTime.Group,
    val workTravelOverTimeRequest: StatefulModel<ProjectWorkTravelOverTime> = EmptyItemModel,
    val workTravelOverTimeStatus: ChartStatus = ChartStatus.DEFAULT,
) : UiState {
    /**
     * Both over-time groups are seeded from args.dateRange, while this state's own dateRange is
     * built from startDate and endDate.
     */
    constructor(args: ProjectSummaryArgs): this(
        orgId = args.orgId,
        projectId = args.projectId,
        startDate = args.startDate,
        endDate = args.endDate,
        milesTravelOverTimeGroup = ProjectMilesTravelOverTime.ReportGroup.ByPersonType(args.dateRange),
        workTravelOverTimeGroup = ProjectWorkTravelOverTime.Group.ByTotals(args.dateRange)
    )

    /**
     * This is rebuilt on every read as a range of Dates and compared by equality, so changing
     * either endpoint makes any loaded chart stale.
     */
    val dateRange get() = startDate..endDate

    /**
     * Only a SuccessResult can be stale. An EmptyItemModel or any other state returns false.
     */
    fun isMilesOverTimeStale() = milesTravelOverTimeRequest.let { model ->
        model is SuccessResult && model.success.let {
            // Either a changed date range or a changed grouping is enough to report stale.
            it.dateRange != dateRange || it.group != milesTravelOverTimeGroup
        }
    }

    /**
     * Applies the same rule to the miles summary chart.
     */
    fun isMilesSummaryStale() = milesTravelSummaryRequest.let { model ->
        model is SuccessResult && model.success.let {
            it.dateRange != dateRange || it.group != milesTravelSummaryGroup
        }
    }
    /**
     * Applies the same rule to the work over-time chart.
     */
    fun isWorkOverTimeStale() = workTravelOverTimeRequest.let { model ->
        model is SuccessResult && model.success.let {
            it.dateRange != dateRange || it.group != workTravelOverTimeGroup
        }
    }

    /**
     * Applies the same rule to the work summary chart.
     */
    fun isWorkSummaryStale() = workTravelSummaryRequest.let { model ->
        model is SuccessResult && model.success.let {
            it.dateRange != dateRange || it.group != workTravelSummaryGroup
        }
    }

}
