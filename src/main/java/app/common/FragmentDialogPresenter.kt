package app.common

import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.time.Duration

/**
 * Shows the fragment dialogs that a Compose screen asks for (the date and time picker).
 */
interface FragmentDialogPresenter {
    fun showDatePicker(
        minDate: LocalDateTime,
        maxDate: LocalDateTime,
        selectedDate: LocalDateTime,
        zoneId: ZoneId,
        minutesStep: Duration,
        onClear: (() -> Unit)?,
        onDateSelected: (LocalDateTime) -> Unit,
        onError: (Throwable) -> Unit,
    )
}
