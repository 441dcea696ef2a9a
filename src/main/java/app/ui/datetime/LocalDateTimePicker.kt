package app.ui.datetime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import app.cache2.Duration2
import com.elvotec.core.presentation.component.DateTimePickerDialog
import com.elvotec.core.presentation.component.DateTimePickerViewHolder
import fragments.LocalFragmentManager
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone

/** Shows a date and time picker between two bounds and reports the pick. */
fun interface DateTimePicker {
    fun showDateTimePicker(
        minDateTime: LocalDateTime,
        maxDateTime: LocalDateTime,
        initialDateTime: LocalDateTime,
        zoneId: ZoneId,
        onDismiss: () -> Unit,
        onSelected: (LocalDateTime) -> Unit,
        onError: (Throwable) -> Unit,
    )
}

/** The app's date-time picker sheet, shown on the composition's fragment manager. */
object LocalDateTimePicker {
    val current: DateTimePicker
        @Composable get() {
            val fragmentManager = LocalFragmentManager.current
            return remember(fragmentManager) { DateTimePicker { min, max, initial, zoneId, onDismiss, onSelected, onError ->
                runCatching { show(checkNotNull(fragmentManager) { "No FragmentManager" }, min, max, initial, zoneId, onDismiss, onSelected) }
                    .onFailure(onError)
            } }
        }

    private fun show(
        fragmentManager: FragmentManager,
        min: LocalDateTime,
        max: LocalDateTime,
        initial: LocalDateTime,
        zoneId: ZoneId,
        onDismiss: () -> Unit,
        onSelected: (LocalDateTime) -> Unit,
    ) {
        fun LocalDateTime.toDate() = Date.from(atZone(zoneId).toInstant())
        val config = DateTimePickerViewHolder.DateTimePickerConfig(
            minDateTime = min.toDate(),
            maxDateTime = max.toDate(),
            selectedDateTime = initial.toDate(),
            timeZone = TimeZone.getTimeZone(zoneId),
            minutesStep = Duration2.minutes(1L),
        )
        DateTimePickerDialog(
            DateTimePickerDialog.Args(
                pickerConfig = config,
                onSelection = { onSelected(LocalDateTime.ofInstant(it.toInstant(), zoneId)) },
                onClear = onDismiss,
            )
        ).show(fragmentManager, "DateTimePickerDialog")
    }
}
