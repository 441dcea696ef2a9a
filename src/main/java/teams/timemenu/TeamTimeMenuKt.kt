/*
 * Draws a team header bar: a button with the selected team's name opens a team picker, and an
 * optional overflow icon opens a menu of team actions. The composables hold no state of their own.
 * They read TeamTimeMenuState and the two expanded flags, and report every click or dismissal
 * through onEvent as a TeamTimeMenuAction. A menu therefore opens or closes only when the caller
 * flips the matching flag. For each menu, the open click and the dismissal send the same toggle
 * action.
 */
package teams.timemenu

import resources.AppIcons
import theme.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.workforce.model2.Team

/**
 * Picking a team sends TeamSelected, not ToggleShowTeamSelection, so whether the picker closes
 * after a choice depends on how the caller handles that action.
 */
@Composable
fun TeamTimeMenuContent(
    modifier: Modifier = Modifier,
    state: TeamTimeMenuState,
    isTeamSelectionExpanded: Boolean,
    isOverflowMenuExpanded: Boolean,
    onEvent:(TeamTimeMenuAction) -> Unit
) {
    Box {
        // With zero or one team no picker is composed, so the header button still sends toggle
        // events but nothing appears.
        if (state.teams.size  > 1) {
            // The caller's modifier is applied both to this dropdown and to the Row below.
            DropdownMenu(
                expanded = isTeamSelectionExpanded,
                onDismissRequest = {
                    onEvent(TeamTimeMenuAction.ToggleShowTeamSelection)
                },
                modifier = modifier,
                offset = DpOffset(16.dp, 0.dp),
            ) {
                // The index is the team's position in state.teams; the third team is sent as index
                // 2.
                state.teams.forEachIndexed { index, team ->
                    DropdownMenuItem(
                        text = {
                            Text(text = team.resolveItemName())
                        },
                        onClick = {
                            onEvent(
                                TeamTimeMenuAction.TeamSelected(
                                    index,
                                    team
                                )
                            )
                        },
                    )
                    // A divider follows every item, the last one included.
                    Divider()
                }
            }
        }
        Row(
            modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val team = state.selectedTeam
            // With no selected team only a plain label shows, so the picker cannot be opened from
            // this row.
            if (team == null) {
                Text(text = stringResource(id = AppIcons.selectTeamLabel))
            } else {
                val teamName = team.resolveItemName()
                // The formatted string is used only as the button's accessibility description,
                // which replaces its visible text for screen readers.
                val teamFormat = stringResource(
                    AppIcons.teamNameFormat,
                    teamName
                )

                TextButton(
                    onClick = {
                        onEvent(TeamTimeMenuAction.ToggleShowTeamSelection)
                    },
                    modifier = Modifier.semantics {
                        contentDescription = teamFormat
                    },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = AppTheme.colors.primary
                    )
                ) {

                    // The icon has a null description, so screen readers skip it.
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                    Text(
                        text = teamName
                    )
                }
            }

            // The overflow menu depends only on showOverflowMenu and is shown whether or not a
            // team is selected.
            if (state.showOverflowMenu) {
                TeamTimeOverflowMenu(
                    expanded = isOverflowMenuExpanded,
                    onEvent = onEvent,
                )
            }
        }
    }
}

@Composable
private fun TeamTimeOverflowMenu(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onEvent:(TeamTimeMenuAction)->Unit
) {
    // Wrapping the menu and the icon button in one Box places the dropdown next to the button that
    // opens it.
    Box(
        modifier = modifier
    ) {
        ManageTeamDropDownMenu(
            expanded = expanded,
            onEvent = onEvent
        )
        IconButton(
            onClick = {
                onEvent(TeamTimeMenuAction.ToggleManageTeamMenu)
            }
        ) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = "Team options"
            )
        }
    }
}

@Composable
private fun ManageTeamDropDownMenu(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (TeamTimeMenuAction) -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            onEvent(TeamTimeMenuAction.ToggleManageTeamMenu)
        },
        modifier = modifier,
    ) {
        // remember keeps the list across recompositions, and its order sets the menu order: add,
        // manage, invite.
        val pairList = remember {
            listOf(
                TeamTimeMenuAction.AddTeam to AppIcons.addTeamLabel,
                TeamTimeMenuAction.ManageTeam to AppIcons.manageTeamLabel,
                TeamTimeMenuAction.InviteMember to AppIcons.inviteMemberLabel
            )
        }
        // Each item sends only its own action; the menu closes only when the caller clears the
        // flag, for example after the ToggleManageTeamMenu that dismissal sends.
        pairList.forEach { (teamTimeMenuAction, resId) ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(id = resId)
                    )
                },
                onClick = {
                    onEvent(teamTimeMenuAction)
                },
            )
            Divider()
        }
    }

}

@Composable
fun Team.resolveItemName(): String {
    // This must be composable because stringResource needs a composition. Only a null name gets
    // the fallback label; an empty name is shown as it is.
    return this.name ?: stringResource(AppIcons.unnamedTeamLabel)
}
