/*
 * Shows a clickable card that lists team members as rounded name chips. TeamMembersCard draws a
 * header row with a group icon, the caller's title, the member count and a chevron, then passes
 * the same list to TeamMembersFlowRow. TeamMembersFlowRow wraps one MemberChip per member over at
 * most maxLines lines and ends with a "+N More" chip when members don't fit. It also reports the
 * chips to accessibility services as a single-column collection.
 */
package app.teams.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ContextualFlowRow
import androidx.compose.foundation.layout.ContextualFlowRowOverflow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.teams.route.TeamActionMember
import theme.AppTheme

/**
 * Wraps any content in a pill-shaped surface-variant background, with tight 4dp by 2dp padding
 * inside.
 */
@Composable
fun MemberChip(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        color = AppTheme.colors.surfaceVariant,
    ) {
        // Text inside the chip picks up labelMedium unless it sets its own style, so callers pass
        // plain Text.
        ProvideTextStyle(AppTheme.typography.labelMedium) {
            Row(
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            ) {
                content()
            }
        }
    }
}

@Composable
fun TeamMembersCard(
    members: List<TeamActionMember>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    title: @Composable () -> Unit,
) =
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.onSurface,
        ),
    ) {
        // Padding comes before clickable, so the outer 16dp margin is not part of the touch
        // target.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 8.dp)
                .padding(vertical = 16.dp)
                .clickable(onClick = onClick),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                // Without a description the header merges its children; with one it reads only that text.
                modifier = if (contentDescription == null) Modifier.semantics(mergeDescendants = true) { } else Modifier.clearAndSetSemantics {
                    this.contentDescription = contentDescription
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Default.Group,
                    contentDescription = null,
                    tint = AppTheme.colors.onSurfaceVariant,
                )
                Spacer(Modifier.width(4.dp))
                title()
                // The weighted spacer takes all free width, pushing the count and chevron to the
                // end edge whatever the title's length.
                Spacer(Modifier.weight(1f))
                // Shows the full list size, not how many chips fit. With 30 members and only 12
                // shown, it still reads 30.
                Text(
                    text = members.size.toString(),
                    style = AppTheme.typography.labelMedium,
                )
                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = null,
                    tint = AppTheme.colors.onSurfaceVariant,
                )
            }
            TeamMembersFlowRow(
                members = members,
            )
        }
    }

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TeamMembersFlowRow(
    members: List<TeamActionMember>,
    modifier: Modifier = Modifier,
    maxLines: Int = 5,
) {
    // An empty list gets one "None" chip and returns early, so no flow row and no collection
    // semantics are produced.
    if (members.isEmpty()) {
        MemberChip {
            Text("None")
        }
        return
    }
    ContextualFlowRow(
        itemCount = members.size,
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // Every member counts as a row in one column, hidden members included. With 30
                // members, rowCount is 30 even when the "+N More" chip hides some of them.
                collectionInfo = CollectionInfo(
                    rowCount = members.size,
                    columnCount = 1,
                )
            },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        maxLines = maxLines,
        overflow = ContextualFlowRowOverflow.expandIndicator {
            // shownItemCount is how many items were placed before the indicator. For example, with
            // 20 members and 14 placed, the chip reads "+6 More".
            val remaining = members.size - shownItemCount
            MemberChip {
                Text("+$remaining More")
            }
        },
    ) { index ->
        if (index >= members.size) return@ContextualFlowRow
        // The index check above keeps this lookup inside the list when the layout asks for an
        // index past its end.
        val it = members[index]
        MemberChip {
            Text(
                text = it.name,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // rowIndex equals the member's list position, which matches the single-column
                    // collection declared on the flow row.
                    collectionItemInfo = CollectionItemInfo(
                        rowIndex = index,
                        rowSpan = 1,
                        columnIndex = 0,
                        columnSpan = 1,
                    )
                },
            )
        }
    }
}
