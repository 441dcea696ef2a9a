/*
 * Full-width button that shows a list icon, the work forms label, a count and a trailing arrow,
 * and hands clicks to the caller. A completed form switches the background to the positive color.
 */
package app.jalbefen.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.buttons.OcpButtonDefaults
import app.theme.OcpTheme

@Composable
fun WorkFlowFormsItem(
    count: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isFormComplete: Boolean = false,
) {
    // Horizontal content padding is zero and vertical padding is 12dp, so the icons sit at the
    // button's edges.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = OcpTheme.shapes.medium,
        colors = OcpButtonDefaults.buttonColors(
            containerColor = if (isFormComplete) OcpTheme.colors.positive else OcpTheme.colors.surfaceIntl,
        ),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp),
    ) {
        Icon(Icons.Default.List, contentDescription = null)
        // The label's weight of 1 takes all leftover row width, which pushes the count and the
        // arrow to the end.
        Text(
            text = stringResource(R.string.work_forms),
            modifier = Modifier.padding(start = 8.dp).weight(1f),
        )
        // The count is shown as a bare number with no cap, so 0 shows "0" and 120 shows "120".
        Text(text = count.toString())
        Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
    }
}
