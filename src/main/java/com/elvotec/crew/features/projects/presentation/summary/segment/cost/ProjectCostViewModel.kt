package com.elvotec.crew.features.projects.presentation.summary.segment.cost

/** The project summary's cost page: the segment charts over the cost reports. */
typealias ProjectCostViewModel = app.cost.report.CostReportViewModel
