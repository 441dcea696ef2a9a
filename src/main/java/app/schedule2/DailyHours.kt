/*
 * Two structurally identical holders of an optional label, an hour total and a set of daily hours,
 * told apart only by their subtype.
 */
package app.schedule2

sealed class DailyHours {

    abstract val label: String?
    abstract val totalHours: Int
    abstract val dailyHours: Set<DailyHour>

    class DailyHoursEntry(
        override val label: String?,
        override val totalHours: Int,
        override val dailyHours: Set<DailyHour>
    ): DailyHours()

    class DailyHoursRecord(
        override val label: String?,
        override val totalHours: Int,
        override val dailyHours: Set<DailyHour>
    ): DailyHours(){

    }

}
