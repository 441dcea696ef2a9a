/*
 * Shows a duration chooser as a dialog-styled card with a bold title, two view-based number
 * pickers hosted inside Compose, and Cancel and Confirm buttons. The pickers come from an inflated
 * layout and are configured by setupPickers, which splits durations into hours and minutes and
 * caps them at the given maximum. Each picker change is turned back into a total in minutes and
 * passed to onSelectedDurationUpdated. The composable keeps no state of its own, so the caller
 * must hold the chosen duration and pass it back as selectedDuration. Confirm and Cancel only
 * invoke the callbacks they are given.
 */
package allocation.compose

import android.widget.NumberPicker
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.view.LayoutInflater
import app.ui.binding.NumberPickerBinding3 as AllocationsComponentDurationPickerBinding
import app.cache2.Duration2 as Duration
import theme.AppTheme

@Composable
fun DurationPickerContent(
    selectedDuration: Duration,
    maximumDuration: Duration,
    modifier: Modifier,
    onSelectedDurationUpdated: (Duration) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = AppTheme.shapes.large,
        color = AlertDialogDefaults.containerColor,
        tonalElevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier.padding(bottom = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                ProvideTextStyle(
                    value = AppTheme.typography.title.copy(
                        fontWeight = FontWeight.Bold
                    ),
                ) {
                    Text(text = "Duration per day")
                }
            }
            // The factory inflates the layout once; the update block runs after it and again on
            // recomposition, rebinding the view and reapplying ranges, values and listeners from
            // the current arguments.
            AndroidView(
                factory = { AllocationsComponentDurationPickerBinding.inflate(LayoutInflater.from(it)).root },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 16.dp),
            ) {
                setupPickers(
                    selectedDuration,
                    maximumDuration,
                    onSelectedDurationUpdated,
                    AllocationsComponentDurationPickerBinding.bind(it)
                )
            }
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Button(onClick = onCancel) {
                    Text(text = "Cancel")
                }
                Button(onClick = onConfirm) {
                    Text(text = "Confirm")
                }
            }
        }
    }
}

// Hours go in the first picker, minutes in the second; with zero hours the minutes start at 1.
private fun setupPickers(
    selectedDuration: Duration,
    maximumDuration: Duration,
    onSelectedDurationUpdated: (Duration) -> Unit,
    binding: AllocationsComponentDurationPickerBinding
) {
    val selectedMinutes = selectedDuration.inWholeMinutes.toInt()
    val maximumMinutes = maximumDuration.inWholeMinutes.toInt()
    // Example: a maximum of 150 minutes gives maxHours 2 and maxMinutes 30, so the minute range
    // shrinks to 0..30 only while 2 hours is picked.
    val maxHours = maximumMinutes / 60
    val maxMinutes = maximumMinutes % 60
    val firstPicker = binding.firstPicker
    firstPicker.minValue = 0
    firstPicker.maxValue = maxHours
    firstPicker.value = selectedMinutes / 60
    // With a maximum under 60 minutes, the hour picker stays fixed at 0.
    firstPicker.isEnabled = maxHours > 0
    val secondPicker = binding.secondPicker
    // A selectedMinutes value below 60 is the same case as an hour value of 0.
    secondPicker.minValue = if (selectedMinutes < 60) 1 else 0
    secondPicker.maxValue = when (firstPicker.value) {
        maxHours -> maxMinutes
        else -> 59
    }
    secondPicker.value = selectedMinutes % 60

    // Ranges are updated before the total is read, because NumberPicker pulls its value into a new
    // range. Going from 1:45 to 2 hours with a 2:30 maximum therefore reports 150 minutes.
    val onHourPicked = { np: NumberPicker, oldVal: Int, newVal: Int ->
        secondPicker.maxValue = if (newVal != maxHours) 59 else maxMinutes
        secondPicker.minValue = if (newVal == 0) 1 else 0
        val minutes = (firstPicker.value * 60) + secondPicker.value
        onSelectedDurationUpdated(Duration.minutes(minutes.toLong()))
        Unit
    }
    // The total is rebuilt from both pickers rather than from newVal alone, so the current hour is
    // kept.
    val onMinutePicked = { np: NumberPicker, oldVal: Int, newVal: Int ->
        val minutes = (firstPicker.value * 60) + secondPicker.value
        onSelectedDurationUpdated(Duration.minutes(minutes.toLong()))
        Unit
    }
    firstPicker.setOnValueChangedListener(onHourPicked)
    secondPicker.setOnValueChangedListener(onMinutePicked)
}
