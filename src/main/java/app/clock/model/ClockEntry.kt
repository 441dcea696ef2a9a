package app.clock.model

import android.os.Parcelable

/**
 * The clock entry that a workflow hangs on (the Kotlin form of ClockEntry.java, sealed so that a `when` over it is
 * exhaustive). durationMinutes and note are null when the entry has none.
 */
sealed interface ClockEntry : Parcelable {
    val direction: ClockDirection
    val durationMinutes: Int?
    val note: String?
}
