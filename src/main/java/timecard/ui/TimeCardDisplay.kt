package timecard.ui

import android.os.Parcelable
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import kotlinx.parcelize.Parcelize

/**
 * How the time card screen opens; the mode itself is the screen's state (see TimeCardScreen).
 */
sealed class TimeCardDisplay : Parcelable {

    /** A mode that names one card, loaded by [id] unless [timeCard] is handed in. */
    abstract class SpecificTimeCard : TimeCardDisplay() {
        abstract val id: Int
        abstract val timeCard: TimeCard?
        abstract val pendingUpdate: TimeCardUpdate?
        abstract val isReadOnly: Boolean

        val isEditable: Boolean
            get() = !isReadOnly
    }

    @Parcelize
    data class DisplayMode(
        override val id: Int,
        val tab: TimecardTab? = null,
        override val isReadOnly: Boolean = false,
        val isLogsHidden: Boolean = false,
        override val timeCard: TimeCard? = null,
        override val pendingUpdate: TimeCardUpdate? = null,
    ) : SpecificTimeCard() {

        /** The current card handed in by the clock: it is only reviewed and submitted (clock-out). */
        constructor(timeCard: TimeCard) : this(timeCard.id, isReadOnly = true, timeCard = timeCard)
    }
}
