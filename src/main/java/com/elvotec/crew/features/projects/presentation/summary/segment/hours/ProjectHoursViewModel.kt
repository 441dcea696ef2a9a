package com.elvotec.crew.features.projects.presentation.summary.segment.hours

import app.chart.format.SchedulingView
import app.injection.DetailedReportUseCase2
import app.injection.SummaryReportUseCase2
import app.viewmodel2.AbstractViewModelFactory
import projects.segment.ProjectSegmentState
import projects.segment.TimecardViewModel

/** The project summary's hours page: TimecardViewModel over the hours charts. */
open class ProjectHoursViewModel(
    initialState: ProjectSegmentState,
    getHoursSegmentSummary: SummaryReportUseCase2,
    getHoursOvertimeSummary: DetailedReportUseCase2,
    navigator: SchedulingView
) : TimecardViewModel(initialState, getHoursSegmentSummary, getHoursOvertimeSummary, navigator) {
    companion object : AbstractViewModelFactory(ProjectHoursViewModel::class)
}
