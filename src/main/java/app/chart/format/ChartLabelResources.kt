/*
 * Maps report enums to localized strings through the supplied Context, one resource per constant.
 * Each function is an exhaustive `when` expression with no else branch, so adding a constant to
 * ReportType or its TimeFormat stops compilation until a string is chosen here.
 */
package app.chart.format

import android.content.Context
import app.activity.ReportType

fun ReportType.TimeFormat.getDisplayModeLabel(context: Context): String {
    return when (this) {
        ReportType.TimeFormat.HoursMinutes ->
            context.getString(R.string.report_display_hours_minutes)

        ReportType.TimeFormat.Decimal ->
            context.getString(R.string.report_display_decimal_hours)
    }
}


fun ReportType.getTotalLabel(context: Context): String {
    return when (this) {
        ReportType.HoursMilesCostByPerson ->
            context.getString(R.string.report_total_hours_miles_cost_by_person)

        ReportType.HoursMilesCost ->
            context.getString(R.string.report_total_hours_miles_cost)

        ReportType.HoursCostByCostCode ->
            context.getString(R.string.report_total_total_by_cost_code)

        ReportType.HoursCostByPersonCostCode ->
            context.getString(R.string.report_total_hours_cost_by_person_cost_code)
    }
}

/**
 * Switches on the same four report types as getTotalLabel but returns separate resources, so a new
 * report type needs an entry in both functions.
 */
fun ReportType.getTotalUnitLabel(context: Context): String {
    return when (this) {
        ReportType.HoursMilesCostByPerson ->
            context.getString(R.string.report_unit_totals_by_person)

        ReportType.HoursMilesCost ->
            context.getString(R.string.report_unit_totals_for_report)

        ReportType.HoursCostByCostCode ->
            context.getString(R.string.report_unit_total_by_cost_code)

        ReportType.HoursCostByPersonCostCode ->
            context.getString(R.string.report_unit_total_by_person_cost_code)
    }
}
