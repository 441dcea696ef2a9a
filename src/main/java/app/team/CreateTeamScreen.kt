package app.team

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.R
import app.async.AsyncFail
import app.async.AsyncUninitialized
import app.teams.route.TeamActionCard
import app.teams.route.actionDataRow
import app.ui.dialog2.errorDialogWithError
import app.ui.icons.AppIcons

/**
 * Stateless screen: every user action goes out through onEvent, and onClose is called only by the
 * effect below.
 */
@Composable
fun CreateTeamScreen(
    state: CreateNewTeamState,
    modifier: Modifier = Modifier,
    onEvent: (CreateTeamEvent) -> Unit,
    onClose: () -> Unit
) {
    // Keyed on createTeam, so this runs on first composition and on every change; whenever
    // createTeam is AsyncUninitialized the screen closes, even if it started that way. While
    // createTeam is AsyncFail an error dialog is shown, and dismissing it sends BackClick.
    LaunchedEffect(state.createTeam) {
        if (state.createTeam is AsyncUninitialized) {
            onClose()
        }
    }

    (state.createTeam as? AsyncFail)?.also { fail ->
        errorDialogWithError(
            error = fail.error,
            onDismissClick = {
                onEvent(CreateTeamEvent.BackClick)
            }
        )
    }

    Column(
        modifier = modifier
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = {
                    onEvent(CreateTeamEvent.CancelClick)
                }
            ) {
                Icon(AppIcons.Close, contentDescription = null)
            }
            Text(text = stringResource(R.string.create_team_title))
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The local teamName is re-seeded whenever state.teamName changes, so an outside
            // update replaces what was typed. Until then, typing shows at once without waiting for
            // the state round trip. Any IME action, Done included, sends SaveClick.
            TeamActionCard(
                title = {
                    var teamName by remember(state.teamName) { mutableStateOf(state.teamName) }
                    OutlinedTextField(
                        value = teamName,
                        onValueChange = {
                            teamName = it
                            onEvent(CreateTeamEvent.TeamNameChanged(teamName))
                        },
                        modifier = Modifier
                            .fillMaxWidth(),
                        label = {
                            Text(text = "Team name")
                        },
                        placeholder = {
                            Text(text = "Enter team name")
                        },
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onAny = {
                                onEvent(CreateTeamEvent.SaveClick)
                            }
                        ),
                        maxLines = 1
                    )
                }
            )
            // The members icon is drawn turned 180 degrees. The count is the list size, so an
            // empty list shows "0".
            actionDataRow(
                icon = {
                    Icon(
                        AppIcons.Members,
                        contentDescription = null,
                        modifier = Modifier
                            .rotate(180f)
                    )
                },
                label = {
                    Text(
                        text = "Members"
                    )
                },
                data = {
                    Text(
                        text = state.members.size.toString()
                    )
                },
                onClick = {
                    onEvent(CreateTeamEvent.SaveClick)
                }
            )
            // Shows the supervisor count, and "0" when there are none.
            actionDataRow(
                icon = {
                    Icon(
                        AppIcons.Person,
                        contentDescription = null
                    )
                },
                label = {
                    Text(
                        text = "Supervisors"
                    )
                },
                data = {
                    Text(
                        text = state.supervisors.size.toString()
                    )
                },
                onClick = {
                    onEvent(CreateTeamEvent.AddMembersClick)
                }
            )
            // Enabled only while state.canCreate is true.
            Button(
                onClick = {
                    onEvent(CreateTeamEvent.RemoveMemberClick)
                },
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = state.canCreate
            ) {
                Text("Remove member")
            }
        }

    }
}
