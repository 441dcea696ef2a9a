package app.jalbefen.compose

import Xj.k_2
import Xj.l_2
import Yj.I_2
import Yj.o_2
import Yj.p_2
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
    // Renders the date-time using the pattern built by formatDateTime, stretched to full width
    // with 12dp above and below.
    Text(
        text = l_2.a(dateTime, k_2.Format { formatDateTime(this) }),
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        style = AppTheme.typography.body,
    )
}

// Builds the pattern used to render the submission date and time
private fun formatDateTime(format: o_2.b_2) {
    format.k(I_2.b_5.b())
    // A single space separates the two pattern parts.
    p_2.b(format, ' ')
    o_2.a_2.a_3.a(format, null, 1, null)
}
