package app.time

import app.cache2.Update
import java.util.Date

/**
 * A value sent in an update request: [Value] sets a field, [Unset] clears it (an explicit JSON
 * null), and a null EndDate leaves the field unchanged. Written by app.core.error.DataOpAdapter.
 */
sealed class EndDate {
    data class Value(val value: Any) : EndDate()

    object Unset : EndDate()

    companion object {
        /** An assigned date is sent as its [Timestamp]; an empty update clears the field. */
        fun fromUpdate(update: Update<Date>): EndDate =
            update.value?.let { Value(DateConverter.toTimestamp(it)) } ?: Unset
    }
}
