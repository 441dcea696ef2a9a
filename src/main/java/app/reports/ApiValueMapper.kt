/*
 * Converts report settings into the string codes used by the API. Each function is an
 * expression-bodied when with no else branch, so adding a constant to any of these types breaks
 * compilation until it is mapped here.
 */
package app.reports

import app.activity.ReportType
import app.activity.TimeGroup
import app.report2.ReportQuery

/**
 * Miles maps to "miles_travel_time" rather than "miles", the same string
 * ReportGroup.MilesTravelTime produces, so a code alone does not tell unit from group.
 */
fun ReportQuery.ReportUnit.getApiValue() = when (this) {
  ReportQuery.ReportUnit.Hours -> "hours"
  ReportQuery.ReportUnit.Miles -> "miles_travel_time"
  ReportQuery.ReportUnit.Cost -> "cost"
}

fun ReportQuery.ReportDimension.getApiValue() = when (this) {
  ReportQuery.ReportDimension.Summary -> "summary"
  ReportQuery.ReportDimension.TotalOverTime -> "totals_over_time"
  ReportQuery.ReportDimension.CumulativeOverTime -> "cumulative_over_time"
  // WorkTravelSummary maps to "work_travel_time_summary", so the codes cannot be derived
  // mechanically from the constant names.
  ReportQuery.ReportDimension.WorkTravelSummary -> "work_travel_time_summary"
  ReportQuery.ReportDimension.MilesOverTime -> "miles_travel_over_time"
  ReportQuery.ReportDimension.WorkTravelOverTime -> "work_travel_over_time"
}

fun ReportQuery.ReportGroup.getApiValue() = when (this) {
  ReportQuery.ReportGroup.HourType -> "hour_type"
  ReportQuery.ReportGroup.PersonHourType -> "person_hour_type"
  ReportQuery.ReportGroup.CostCodeHourType -> "cost_code_hour_type"
  ReportQuery.ReportGroup.PersonCostCode -> "person_cost_code"
  ReportQuery.ReportGroup.Person -> "person"
  ReportQuery.ReportGroup.CostCode -> "cost_code"
  ReportQuery.ReportGroup.MilesTravelTime -> "miles_travel_time"
  ReportQuery.ReportGroup.PersonMilesTravelTime -> "person_miles_travel_time"
  ReportQuery.ReportGroup.WorkTravelTime -> "work_travel_time"
  ReportQuery.ReportGroup.PersonWorkTravelTime -> "person_work_travel_time"
}

fun TimeGroup.getApiValue() = when (this) {
  TimeGroup.ByDay -> "day"
  TimeGroup.ByWeek -> "week"
  TimeGroup.ByMonth -> "month"
}

/**
 * HoursCostByPersonCostCode maps to a code containing "pay" while HoursCostByCostCode uses "cost",
 * so codes must be copied exactly rather than built from names.
 */
fun ReportType.getApiValue() = when (this) {
  ReportType.HoursMilesCost -> "total_hours_pay_mileage"
  ReportType.HoursMilesCostByPerson -> "total_hours_pay_mileage_by_person"
  ReportType.HoursCostByCostCode -> "total_hours_cost_by_cost_code"
  ReportType.HoursCostByPersonCostCode -> "total_hours_pay_by_person_cost_code"
}

/**
 * HoursMinutes is sent as the format pattern "hhmm", not as its constant name.
 */
fun ReportType.TimeFormat.getApiValue() = when (this) {
  ReportType.TimeFormat.HoursMinutes -> "hhmm"
  ReportType.TimeFormat.Decimal -> "decimal"
}
