/*
 * Renders the team time content from TeamTimeMenuViewModel state. A pending actionRequest opens a
 * modal sheet. A successful action stores its record locally, shows a result sheet and dispatches
 * Refresh, while cancelling dispatches ClearActionRequest. The list itself sits inside a
 * pull-to-refresh box whose pull gesture also dispatches Refresh.
 */
package teamtime.ui

import app.actions.ActionRecord
import androidx.compose.foundation.layout.f
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import b0.c0_2
import com.airbnb.mvrx.compose.collectAsState
import app.navigation.action.TeamActionModalBottomSheet
import teamactions.TeamActionResult

class TeamTimeContentLambda(
    private val viewModel: TeamTimeMenuViewModel,
    private val pullRefreshState: PullToRefreshState,
    private val contentState: MutableState<*>,
) {
    @Composable
    fun renderContent(it: c0_2) {
        val state by viewModel.collectAsState()

        // Held in remembered composition state rather than the view model, so it is lost when this
        // composable leaves composition. A null value hides the result sheet.
        var actionRecord by remember { mutableStateOf<ActionRecord?>(null) }

        actionRecord?.let {
            TeamActionResultSheet(
                record = it,
                onDismiss = { actionRecord = null },
            )
        }

        state.actionRequest?.let {
            TeamActionModalBottomSheet(
                request = it,
                onAction = { event ->
                    when (event) {
                        is TeamActionResult.Success -> {
                            actionRecord = event.record
                            viewModel.dispatch(TeamTimeAction.Refresh)
                        }

                        TeamActionResult.Cancelled -> viewModel.dispatch(TeamTimeAction.ClearActionRequest)
                    }
                },
            )
        }

        // The spinner follows showLoading, and the refresh state object is supplied by the caller.
        PullToRefreshBox(
            isRefreshing = state.showLoading,
            onRefresh = { viewModel.dispatch(TeamTimeAction.Refresh) },
            modifier = Modifier.f(),
            state = pullRefreshState,
        ) {
            // PullRefreshContent returns a function that is applied here to the box's scope.
            PullRefreshContent(viewModel, state, contentState)(this)
        }
    }
}
