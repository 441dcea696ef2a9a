/*
 * Builds a sheet that lets the user pick one team action: a header with close button and team
 * name, a full-width help button, then one button per ActionType entry. TeamActionPicker holds no
 * state; it stacks Header, TopAppBar and ActionList in one column and passes the callbacks down.
 * ActionList works out each row's count from the two incoming counts, shows it through
 * showActionCount and returns it with the action through onAction. Row order and row count follow
 * ActionType.entries.
 */
package app.navigation.action

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R.string as AppIcons
import app.teams.action.ActionType
import app.teams.action.displayName
import app.workforce.model2.Team
import app.ui.button.AppButtonDefaults
import theme.AppTheme

@Composable
fun TeamActionPicker(
    team: Team,
    selectedCount: Int,
    count: Int,
    onShowHelp: () -> Unit,
    onClose: () -> Unit,
    onAction: (ActionType, Int) -> Unit
) {
    // Marking the column as a traversal group makes accessibility services move through the
    // header, help button and action list as one unit.
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .semantics { isTraversalGroup = true }
    ) {
        // ---------------- Header Section ----------------
        Header(team = team, onClose = onClose)

        // ---------------- TopAppBar ----------------
        TopAppBar(onShowHelp = onShowHelp)

        Spacer(modifier = Modifier.height(16.dp))

        // ---------------- Action List ----------------
        ActionList(
            team = team,
            selectedCount = selectedCount,
            count = count,
            onAction = onAction
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/** Header row with the close button and the team name **/
@Composable
private fun Header(team: Team, onClose: () -> Unit) {
    Row(
        modifier = Modifier.padding(start = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Close button
        IconButton(onClick = onClose) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }

        // Spoken description of the team name
        val description: String = team.name?.let {
            // A non-null name is formatted into the spoken title. A null name uses the default
            // description. The visible Text below uses a separate fallback resource, so for an
            // unnamed team the spoken and shown text can differ.
            stringResource(AppIcons.team_actions_title_description, team.name)
        } ?: stringResource(AppIcons.team_actions_description_default)

        // Primary label
        Text(
            text = team.name ?: stringResource(AppIcons.team_name_fallback),
            modifier = Modifier.semantics { contentDescription = description },
            style = AppTheme.typography.title
        )
    }
}

/** Full-width help button **/
@Composable
private fun TopAppBar(
    onShowHelp: () -> Unit
) {
    TextButton(
        onClick = onShowHelp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        colors = AppButtonDefaults.textButtonColors()
    ) {
        // The button holds only an icon, so this description is its only spoken label.
        Icon(imageVector = Icons.Default.Info, contentDescription = "Help")
    }
}

/** List of available actions with dynamic counts **/
@Composable
private fun ActionList(
    team: Team,
    selectedCount: Int,
    count: Int,
    onAction: (ActionType, Int) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .semantics {
                contentDescription = "Team Actions"
                // Declares ActionType.entries.size rows and one column, so the size reported to
                // accessibility always matches the buttons built below, even when entries are
                // added.
                collectionInfo = CollectionInfo(ActionType.entries.size, 1)
            },
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ActionType.entries.forEachIndexed { index, action ->

            val actionCount = remember(action, count, selectedCount) {
                // ClockIn takes the team-wide count and every other action takes selectedCount.
                // With count 12 and selectedCount 3, the ClockIn row shows and sends 12 and each
                // other row shows and sends 3. The remember keys recompute the value whenever any
                // input changes.
                when (action) {
                    ActionType.ClockIn -> count
                    else -> selectedCount
                }
            }

            // The callback receives the raw actionCount, not the displayed text. A default team or
            // a zero count still sends its number while the row shows the fallback label.
            Button(
                onClick = { onAction(action, actionCount) },
                modifier = Modifier
                    .semantics {
                        // Arguments are row index, row span 1, column 0, column span 1, which
                        // places each button at its own index in the single-column collection.
                        collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
                    },
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.surface, contentColor = AppTheme.colors.onSurface),
                contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
            ) {
                // Only SwitchObroNix and AddBreak have captions. Other actions get null and
                // show no second line.
                val caption = actionCaption(action)
                Column {
                    // Action label
                    Text(text = action.displayName())

                    // Action caption (if available)
                    caption?.let {
                        val style = AppTheme.typography.caption
                        // The caption reuses the theme's caption colour at 0.44 alpha. This is the
                        // same dimming that showActionCount applies to the count.
                        Text(
                            text = it,
                            style = style.copy(color = style.color.copy(alpha = 0.44f))
                        )
                    }
                }

                // The weighted spacer takes up the free width in the button's row, which pushes
                // the count and arrow to the end edge.
                Spacer(modifier = Modifier.weight(1f))

                // Action count
                showActionCount(team, actionCount)

                // Action icon
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        }
    }
}

/** Displays the count, or a fallback label when there is nothing to count for this team **/
@Composable
private fun showActionCount(team: Team, count: Int) {
    // A number shows only when the count is positive and the team is not the default one. A count
    // of 5 on a normal team shows "5". A count of 0 or below, or any count on a default team,
    // shows the none label.
    val text = if (count > 0 && !Team.isDefault(team)) "$count" else stringResource(AppIcons.team_action_count_none)
    val style = AppTheme.typography.body
    Text(
        text = text,
        style = style.copy(color = style.color.copy(alpha = 0.44f))
    )
}

/** Returns a caption if one exists for this action **/
@Composable
private fun actionCaption(action: ActionType): String? = when (action) {
    // The function is composable because stringResource must run in composition. Returning null
    // for every other action makes the caller's caption?.let draw no second line.
    ActionType.SwitchObroNix -> stringResource(AppIcons.switch_cost_allocation_caption)
    ActionType.AddBreak -> stringResource(AppIcons.add_break_caption)
    else -> null
}
