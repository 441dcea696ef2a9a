/*
 * Shows a date-time picker dialog for callers that work in java.time, anchored to the fragment
 * hosting the given view. showDatePicker turns each LocalDateTime bound into a Date at the given
 * zone. It passes that zone's TimeZone and the step in whole minutes to DateTimePickerDialog. It
 * converts the chosen Date back to a LocalDateTime in the same zone before calling onDateSelected.
 */
package com.elvotec.core.presentation

import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elvotec.core.presentation.component.DateTimePickerDialog
import com.elvotec.core.presentation.component.DateTimePickerViewHolder
import app.common.FragmentDialogPresenter as DatePickerPresenter
import app.cache2.Duration2
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone
import kotlin.time.Duration
import kotlin.time.DurationUnit

@Keep
class ComposeCommonDialogWrapper(
  private val view: View
) : DatePickerPresenter {

  override fun showDatePicker(
    minDate: LocalDateTime,
    maxDate: LocalDateTime,
    selectedDate: LocalDateTime,
    zoneId: ZoneId,
    minutesStep: Duration,
    onClear: (() -> Unit)?,
    onDateSelected: (LocalDateTime) -> Unit,
    onError: (Throwable) -> Unit
  ) {
    // Throws IllegalStateException if the view is not inside a fragment; the dialog goes on that
    // fragment's child fragment manager.
    val fragment = FragmentManager.findFragment<Fragment>(view)

    // The minutes step is truncated to whole minutes, so a 90-second step becomes 1 minute.
    DateTimePickerDialog(
      DateTimePickerDialog.Args(
        pickerConfig = DateTimePickerViewHolder.DateTimePickerConfig(
          minDateTime = minDate.toDate(zoneId),
          maxDateTime = maxDate.toDate(zoneId),
          selectedDateTime = selectedDate.toDate(zoneId),
          timeZone = TimeZone.getTimeZone(zoneId.id),
          minutesStep = Duration2.fromMinutes(minutesStep.toLong(DurationUnit.MINUTES))
        ),
      onSelection = { date: Date ->
        onDateSelected(date.toLocalDateTime(zoneId))
      },
      onClear = onClear
    )
    ).show(fragment.childFragmentManager, "DateTimePickerDialog")

  }

  private fun Date.toLocalDateTime(id: ZoneId): LocalDateTime {
    return this.toInstant().atZone(id).toLocalDateTime()
  }

  /**
   * A wall time inside a daylight-saving gap is shifted later by the gap's length when atZone
   * resolves it.
   */
  private fun LocalDateTime.toDate(zoneId: ZoneId): Date {
    return Date.from(this.atZone(zoneId).toInstant())
  }

}
