/*
 * Shows a local date-time as one full-width line of text with 12 dp vertical padding in the
 * theme's body style. The text pattern is an ISO date, a space, then hour and minute.
 */
package app.jalbefen.compose

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime as k_2
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun submissionDateItem(
    dateTime: k_2,
    modifier: Modifier = Modifier,
) {
    // The format is rebuilt on each composition. Seconds and fractions are dropped, so a time of
    // 9:05:30 shows as 09:05.
    Text(
        text = dateTime.format(k_2.Format { formatDateTime(this) }),
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        style = AppTheme.typography.body,
    )
}

// Builds the pattern used to render the submission date and time
private fun formatDateTime(format: DateTimeFormatBuilder.WithDateTime) {
    // ISO gives year-month-day joined by dashes.
    format.date(LocalDate.Formats.ISO)
    format.char(' ')
    // Hour is in 24-hour form and zero-padded to two digits by default.
    format.hour()
    format.char(':')
    format.minute()
}
