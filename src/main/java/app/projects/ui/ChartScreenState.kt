/*
 * Models the chart screen as exactly one of three states: empty, failed with error details, or
 * showing a list of charts together with a status.
 */
package app.projects.ui

import app.activity.ProjectChart
import app.cache2.ErrorDetails

sealed class ChartScreenState {
    object EmptyState : ChartScreenState()
    data class Error(val details: ErrorDetails) : ChartScreenState()
    data class Chart(val projectCharts: List<ProjectChart>, val status: ChartStatus) : ChartScreenState() {

        constructor(projectChart: ProjectChart, status: ChartStatus) : this(listOf(projectChart), status)

        /**
         * Returns true at the first chart whose isEmpty() is true, and false when none is or when
         * the list itself is empty.
         */
        fun hasActiveChart(): Boolean {
            for(projectChart in projectCharts) {
                if (projectChart.isEmpty()) {
                return true
                }
            }
            return false
        }

        val statusItem: ChartType get() {
            return status.type
        }
    }
}
