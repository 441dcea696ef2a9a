/*
 * Renders the children of one member's flow row: the name as themed body text, tagged fullName for
 * tests, followed by the member's status row.
 */
package teamtime.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import theme.AppTheme

internal class FlowRowItemContent(private val member: TeamMember) {

  @OptIn(ExperimentalLayoutApi::class)
  @Composable
  operator fun invoke(scope: FlowRowScope) {
    Text(
        text = member.name,
        modifier = Modifier.testTag("fullName"),
        style = AppTheme.typography.body,
    )
    // align is a FlowRowScope modifier, so with(scope) is needed to reach it; it centres the
    // status vertically within its line.
    teamMemberRow(
        status = member.status,
        modifier = with(scope) { Modifier.align(Alignment.CenterVertically) },
    )
  }
}
