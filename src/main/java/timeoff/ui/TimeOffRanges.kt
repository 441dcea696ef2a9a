package timeoff.ui

import app.cache2.Duration2
import app.cache2.convertTimeZone
import app.schedule2.DailyHour
import app.schedule2.LeaveRequest
import app.timeoff.ui.DateRangeDailyHours
import java.util.Calendar
import java.util.TimeZone

/**
 * Groups list of [DailyHour] based on following criteria
 *  1. convert it into device local time zone.
 *  2. sort it in ascending order,so that we group it only on one loop.
 *  3. Group it into continuous ranges.
 */
 fun List<DailyHour>.groupIntoTimeOffRanges(
    timeOff: LeaveRequest,
    timeZone: TimeZone = TimeZone.getDefault(),
): Set<DateRangeDailyHours> {

    // Convert to device time zone
    val convertedItems = this.convertToLocalZone()

    // Sort the list by date
    val sortedData = convertedItems.sortedBy { it.date }
    // Items dated the 1st, 2nd, 3rd and 5th of a month form two ranges: 1st to 3rd and 5th to 5th.
    val result = mutableListOf<DateRangeDailyHours>()
    val currentList = mutableListOf<DailyHour>()
    var currentDuration = Duration2.zero()
    val calendar = Calendar.getInstance(timeZone)

    // Build Continuous day ranges
    sortedData.forEachIndexed { index, dataItem ->
        if (index > 0 && currentList.isNotEmpty()) {
            val currentDate = currentList.last().date
            calendar.time = currentDate
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            // The run continues only when the date is exactly one calendar day after the last one;
            // a repeated date starts a new range.
            if (dataItem.date == calendar.time) {
                currentList.add(dataItem)
            } else {
                val rangeData = DateRangeDailyHours(
                    currentList.first().date,
                    currentList.last().date,
                    currentDuration,
                    timeOff.leavePolicy
                )
                result.add(rangeData)
                currentList.clear()
                currentDuration = dataItem.duration
                currentList += dataItem
            }
        } else {
            currentDuration = dataItem.duration
            currentList += dataItem
        }
    }
    // The loop closes a run only when a gap appears, so the final run is added here; an empty list
    // adds nothing.
    if (currentList.isNotEmpty()) {
        val rangeData = DateRangeDailyHours(
            currentList.first().date,
            currentList.last().date,
            currentDuration,
            timeOff.leavePolicy
        )
        result.add(rangeData)
    }
    return result.toSet()
}

 /**
  * Reads each date as UTC and shifts it into the device default time zone.
  */
 fun List<DailyHour>.convertToLocalZone() = map {
    val localDate = it.date.convertTimeZone(
        TimeZone.getTimeZone("UTC"), java.util.TimeZone.getDefault()
    )

    it.copy(date = localDate)
}
