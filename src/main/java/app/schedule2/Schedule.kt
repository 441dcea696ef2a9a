/*
 * Models work-hour schedules as a closed hierarchy in which both variants expose an hour total and
 * a set of daily hours, while each adds its own identifying fields and an optional label.
 */
package app.schedule2

/**
 * A [Schedule] is a type for everything related to work hours.
 */
sealed class Schedule {

    abstract val dailyHours: Set<DailyHour>
    abstract val totalHours: Int

    /**
     * Groups team members and employee groups with their hours; unlike the individual variant, it
     * carries no organisation id or name.
     */
    class TeamSchedule constructor(
        val teamMembers: Set<app.access.EmployeeInfo>,
        val employeeGroups: Set<app.model.OrgSummary>,
        override val totalHours: Int,
        override val dailyHours: Set<DailyHour>,
        val label: String?
    ): Schedule()

    class IndividualSchedule constructor(
        val orgId: Int,
        val name: String?,
        override val totalHours: Int,
        override val dailyHours: Set<DailyHour>,
        val label: String?
    ): Schedule()
}
