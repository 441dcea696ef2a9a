/*
 * Binds TimecardViewModel to the summary and detailed report use cases and a SchedulingView
 * navigator without adding behavior; the companion factory is typed to this class.
 */
package jalnenix

import app.chart.format.SchedulingView
import usecase.DetailedReportUseCase
import usecase.SummaryReportUseCase
import app.viewmodel2.AbstractViewModelFactory
import projects.segment.ProjectSegmentState
import projects.segment.TimecardViewModel

class SummaryViewModel(
    initialState: ProjectSegmentState,
    getHoursSegmentSummary: SummaryReportUseCase,
    getHoursOvertimeSummary: DetailedReportUseCase,
    navigator: SchedulingView,
) : TimecardViewModel(initialState, getHoursSegmentSummary, getHoursOvertimeSummary, navigator) {

    companion object : AbstractViewModelFactory<SummaryViewModel>(
        SummaryViewModel::class,
    )
}
