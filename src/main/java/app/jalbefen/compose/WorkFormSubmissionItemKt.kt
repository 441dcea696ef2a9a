/*
 * Renders one tappable list row with a name on the left and a right-arrow icon on the right, both
 * centred vertically. The whole row, including its padding, calls onClick when tapped.
 */
package app.jalbefen.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun submissionItem(
    name: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clickable comes before padding, so the 16 dp vertical padding counts as part of the tap
    // area.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text all the width left after the icon, so a long name cannot push
        // the arrow out of the row.
        Text(
            text = name,
            modifier = Modifier.weight(1.0f),
        )
        // A null description makes accessibility services skip the icon, and the row's text
        // carries the meaning.
        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = null,
        )
    }
}
