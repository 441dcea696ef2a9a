/*
 * Shows a form for creating a team and sends every user action to the caller as a CreateTeamEvent
 * through onEvent. The screen never changes the CreateNewTeamState it is given. The name, the
 * member and supervisor counts and whether the button is enabled are all read from that state, so
 * changes show only once the caller passes a new one. The result in createTeam controls the
 * screen's lifecycle: Success calls onClose, and Fail shows an error dialog until Reset is sent.
 */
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
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import app.teams.route.TeamActionCard
import app.teams.route.ActionDataRow
import app.ui.dialog2.ErrorDialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Person

/**
 * onClose is called only from the effect below, after a Success. The close icon sends
 * Navigation.Done instead, so whatever handles the events decides what that tap does.
 */
@Composable
fun CreateTeamScreen(
    state: CreateNewTeamState,
    modifier: Modifier = Modifier,
    onEvent: (CreateTeamEvent) -> Unit,
    onClose: () -> Unit
) {
    // Keyed on createTeam, so this runs on first composition and on every change; once the team
    // is created the screen closes. While createTeam is Fail an error dialog is shown, and
    // dismissing it sends Reset.
    LaunchedEffect(state.createTeam) {
        if (state.createTeam is Success) {
            onClose()
        }
    }

    (state.createTeam as? Fail)?.also { fail ->
        ErrorDialog(
            error = fail.error,
            onDismiss = {
                onEvent(CreateTeamEvent.Reset)
            }
        )
    }

    // The caller's modifier is kept and 24dp of bottom padding is added to it, so the last
    // element, the submit button, does not sit on the bottom edge.
    Column(
        modifier = modifier
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header row's 4dp side padding is narrower than the 16dp of the form below, which
        // lines the icon button up with the edge while the fields stay inset.
        Row(
            modifier = Modifier
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This does not call onClose directly. It only sends Navigation.Done.
            IconButton(
                onClick = {
                    onEvent(CreateTeamEvent.Navigation.Done)
                }
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
            // The title uses the same string resource as the submit button label at the bottom.
            Text(text = stringResource(R.string.create_team_title))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // spacedBy puts 16dp between the name card, the two rows and the button, so the children
        // need no spacers of their own.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The local teamName is re-seeded whenever state.teamName changes, so an outside
            // update replaces what was typed. Until then, typing shows at once without waiting for
            // the state round trip. Any IME action, Done included, opens the member search.
            TeamActionCard(
                content = {
                    var teamName by remember(state.teamName) { mutableStateOf(state.teamName) }
                    OutlinedTextField(
                        value = teamName,
                        onValueChange = {
                            teamName = it
                            onEvent(CreateTeamEvent.TeamName(teamName))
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
                                onEvent(CreateTeamEvent.Navigation.Open)
                            }
                        ),
                        maxLines = 1
                    )
                }
            )
            // Shows how many entries state.members holds, for example "0" for an empty list. A tap
            // sends Navigation.Open, the same event the name field's IME action sends.
            ActionDataRow(
                leadingIcon = {
                    Icon(
                        Icons.Default.Group,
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
                text = {
                    Text(
                        text = state.members.size.toString()
                    )
                },
                onClick = {
                    onEvent(CreateTeamEvent.Navigation.Open)
                }
            )
            // Shows how many entries state.supervisors holds. A tap sends Navigation.Close, while
            // the Members row sends Navigation.Open.
            ActionDataRow(
                leadingIcon = {
                    Icon(
                        Icons.Default.Person,
                        contentDescription = null
                    )
                },
                label = {
                    Text(
                        text = "Supervisors"
                    )
                },
                text = {
                    Text(
                        text = state.supervisors.size.toString()
                    )
                },
                onClick = {
                    onEvent(CreateTeamEvent.Navigation.Close)
                }
            )
            // The button is enabled only while state.canCreate is true, and the screen does not
            // work that value out itself. While the button is disabled, taps send no Submit.
            Button(
                onClick = {
                    onEvent(CreateTeamEvent.Submit)
                },
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = state.canCreate
            ) {
                Text(stringResource(R.string.create_team_title))
            }
        }

    }
}
