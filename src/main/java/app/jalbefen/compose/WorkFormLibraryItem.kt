/*
 * Renders one work form as a bordered card in a library list: a title with a status badge, the
 * description, the form's id and submission count, then two equal-width buttons. Taps are passed
 * back to the caller through onView and onComplete. The composable keeps no state of its own:
 * every data value shown is read from the WorkForm passed in. The badge text comes from the
 * statusLabel extension at the end, which maps each PublishState to a string resource.
 */
package app.jalbefen.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.button.AppButtonDefaults
import theme.AppTheme
import app.jalbefen.R
import app.workform.PublishState
import app.workform.WorkForm

@Composable
fun WorkFormLibraryItem(
    item: WorkForm,
    onView: () -> Unit,
    onComplete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dp.Hairline draws the border one physical pixel wide at any screen density. The caller's
    // modifier is applied before fillMaxWidth, so the card fills whatever width the caller leaves
    // it.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(Dp.Hairline, AppTheme.colors.borderColor),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row {
                // weight(1f) gives the title all the width left after the badge is measured, so a
                // long title wraps rather than pushing the badge off the row.
                Text(
                    text = item.title,
                    style = AppTheme.typography.h,
                    modifier = Modifier.weight(1f),
                )
                Text(
                    text = item.status.statusLabel(),
                    style = AppTheme.typography.bodySmall,
                    modifier = Modifier
                        .background(
                            color = AppTheme.colors.primary,
                            shape = RoundedCornerShape(4.dp),
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                )
            }
            Text(text = item.description)
            Row(
                horizontalArrangement = Arrangement.spacedBy(32.dp),
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.id),
                        style = AppTheme.typography.labelSmall,
                    )
                    Text(text = item.id.toString())
                }
                Column {
                    Text(
                        text = stringResource(R.string.submission),
                        style = AppTheme.typography.labelSmall,
                    )
                    Text(text = item.submissionsCount.toString())
                }
            }

            HorizontalDivider()

            // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the
            // VerticalDivider stretches to the button height instead of filling all available
            // height.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
            ) {
                Button(
                    onClick = onView,
                    enabled = item.submissionsCount > 0,
                    modifier = Modifier.weight(1f),
                    colors = AppButtonDefaults.primaryButton(),
                ) {
                    Text(
                        text = stringResource(R.string.view),
                        style = AppTheme.typography.button,
                    )
                }
                VerticalDivider()
                // This button is always enabled. Both buttons have weight 1f, so they split the
                // width left beside the divider equally.
                Button(
                    onClick = onComplete,
                    modifier = Modifier.weight(1f),
                    colors = AppButtonDefaults.primaryButton(),
                ) {
                    Text(
                        text = stringResource(R.string.complete),
                        style = AppTheme.typography.button,
                    )
                }
            }
        }
    }
}

@Composable
fun PublishState.statusLabel(): String {
    return when (this) {
        PublishState.Draft -> stringResource(R.string.draft)
        PublishState.Published -> stringResource(R.string.published)
        PublishState.Archived -> stringResource(R.string.archived)
    }
}
