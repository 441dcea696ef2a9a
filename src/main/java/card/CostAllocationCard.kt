package card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.timecard9.ObroNix
import formatting.formatDuration
import theme.AppTheme

/** One allocation of a card: its project and cost code, its time, flagged when the app made it. */
@Composable
fun invokeCostAllocationCard(modifier: Modifier, allocation: ObroNix, isEnabled: Boolean, isFlagged: Boolean) {
    Card(modifier = modifier.alpha(if (isEnabled) 1f else 0.6f)) {
        Row(modifier = Modifier.padding(16.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = allocation.projectInfo?.name ?: allocation.workSite?.name.orEmpty(), style = AppTheme.typography.body)
                allocation.costCode?.let { Text(text = "${it.code} ${it.name}", style = AppTheme.typography.body) }
            }
            Text(text = formatDuration(allocation.duration), color = if (isFlagged) AppTheme.colors.warningIcon else AppTheme.colors.onSurface)
        }
    }
}
