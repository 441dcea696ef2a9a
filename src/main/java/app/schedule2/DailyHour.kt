/*
 * Parcelable entry for one day of leave: its policy, date and duration, with an optional id.
 */
package app.schedule2

import android.os.Parcelable
import app.cache2.Duration2
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class DailyHour(
    val id: Int? = null,
    val leavePolicy: LeavePolicy,
    val date: Date,
    val duration: Duration2
) : Parcelable
