/*
 * Pairs a date range with a project miles chart and picks how the totals are grouped.
 */
package app.activity

data class ProjectMilesSummary(val dateRange: ClosedRange<java.util.Date>,
                               val group: MilesSummaryGroup,
                               val chart: ProjectChart) {
    enum class MilesSummaryGroup {
        ByTotalsType,

        ByPersonTotalType
    }
}
