/*
 * Wraps a TimeCardInfo with an index, exposing its id as minutes and its start date as date.
 */
package app.timecard6

import app.activity.TimeCardInfo
import java.util.Date

class TimeCardItem (
    val index: Int,
    private val timeCard: TimeCardInfo
) {

    val minutes: Int
        get() = timeCard.id

    val date: Date
        get() = timeCard.startDate
}
