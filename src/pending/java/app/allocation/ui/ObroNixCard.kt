/*
 * Draws one ObroNix as a full-width card. A header row shows the work site name, the formatted
 * duration and optional break and billable icons, and rows below it show the cost code and the
 * task. When the work site, cost code or task is missing, a string resource is shown in its place.
 * The caller's flags decide whether the break and billable icons appear.
 */
package app.allocation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.formatDuration
import app.costcode.displayName
import theme.AppTheme
import app.timecard9.ObroNix

@Composable
fun ObroNixCard(
    modifier: Modifier = Modifier,
    obroNix: ObroNix,
    showBillable: Boolean,
    showBreak: Boolean
) {
    Card(
        modifier = modifier.fillMaxWidth()
    ) {
        // The header has no bottom padding and the body below has no top padding, so the two
        // sections sit together inside one 16dp border.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            Text(
                text = obroNix.workSite?.name ?: stringResource(2131951683),
                style = AppTheme.typography.body
            )
            // The weighted spacer takes up the remaining width, which pushes the break icon, the
            // duration and the billable icon to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            if (showBreak) {
                Icon(painter = painterResource(2131231019), contentDescription = null)
            }
            Text(
                text = formatDuration(obroNix.duration, LocalContext.current),
                style = AppTheme.typography.body
            )
            if (showBillable) {
                Icon(imageVector = r0.c_2.a(q0.a_2.a_3.a.a()), contentDescription = null)
            }
        }

        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            Row {
                Text(
                    text = obroNix.costCode?.displayName ?: stringResource(2131951665),
                    style = AppTheme.typography.body
                )
            }

            Row {
                Text(text = obroNix.task?.name ?: stringResource(2131951698))
            }
        }
    }
}
