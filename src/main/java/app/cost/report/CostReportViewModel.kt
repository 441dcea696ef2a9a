/*
 * Specializes TimecardViewModel for the cost report by passing the initial state, the segment and
 * overtime summary use cases and the navigator straight to it. The companion object, built on
 * AbstractViewModelFactory with this class, serves as its factory.
 */
package app.cost.report

import app.chart.format.SchedulingView
import app.injection.DetailedReportUseCase
import app.injection.SummaryReportUseCase
import app.viewmodel2.AbstractViewModelFactory
import projects.segment.ProjectSegmentState
import projects.segment.TimecardViewModel

class CostReportViewModel(
    initialState: ProjectSegmentState,
    getCostSegmentSummary: SummaryReportUseCase,
    getCostOvertimeSummary: DetailedReportUseCase,
    navigator: SchedulingView
) : TimecardViewModel(
    initialState,
    getCostSegmentSummary,
    getCostOvertimeSummary,
    navigator
) {
    companion object : AbstractViewModelFactory(
        CostReportViewModel::class
    )
}
