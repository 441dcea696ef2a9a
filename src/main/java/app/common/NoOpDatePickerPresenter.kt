/*
 * A FragmentDialogPresenter whose showDatePicker ignores all its arguments. It shows nothing and
 * never calls onDismiss, onDateSelected or onError. It is the composition local's default.
 */
package app.common

import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.time.Duration

class NoOpDatePickerPresenter : FragmentDialogPresenter {
    override fun showDatePicker(
        minDate: LocalDateTime,
        maxDate: LocalDateTime,
        selectedDate: LocalDateTime,
        zoneId: ZoneId,
        tolerance: Duration,
        onDismiss: (() -> Unit)?,
        onDateSelected: (LocalDateTime) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
    }
}
