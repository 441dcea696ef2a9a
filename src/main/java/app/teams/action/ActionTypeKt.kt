/*
 * Maps each ActionType to its label string resource and resolves that label inside a composition.
 */
package app.teams.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun ActionType.displayNameRes(): Int {
    // With no else branch, a new ActionType constant won't compile until it gets a label here.
    return when (this) {
        ActionType.ClockIn -> R.string.teams_action_clock_in
        ActionType.ClockOut -> R.string.teams_action_clock_out
        ActionType.AddBreak -> R.string.teams_action_break
        ActionType.SwitchObroNix -> R.string.teams_action_switch_labels
    }
}

@Composable
fun ActionType.displayName(): String {
    return stringResource(displayNameRes())
}
