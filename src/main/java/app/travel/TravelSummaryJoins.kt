package app.travel

import app.activity.ProjectChart
import app.auth.model.SuccessResult
import app.projects.ui.ChartStatus
import app.projects.ui.ChartType

// The names TravelSummaryViewModel and ProjectMilesState call members by, joined to the members that do the work.

/** A loaded result's value. */
internal val <T> SuccessResult<T>.success: T get() = value

internal val ProjectMilesState.isMilesSummaryStale get() = isMilesSummaryStale()
internal val ProjectMilesState.isWorkSummaryStale get() = isWorkSummaryStale()
internal val ProjectMilesState.isMilesOverTimeStale get() = isMilesOverTimeStale()
internal val ProjectMilesState.isWorkOverTimeStale get() = isWorkOverTimeStale()

internal val ChartStatus.legendOffset get() = getLegendOffset()

/** A chart's status for its new data (kept from [previous] when [newKey] matches it). */
internal fun ChartStatus.Companion.create(chart: List<ProjectChart>, type: ChartType, newKey: String?, previous: ChartStatus?): ChartStatus =
    create(chart, type, newKey, previous)!!

internal fun ChartStatus.Companion.create(chart: ProjectChart, type: ChartType, newKey: String?, previous: ChartStatus?): ChartStatus =
    createFromChart(chart, type, newKey, previous)!!
