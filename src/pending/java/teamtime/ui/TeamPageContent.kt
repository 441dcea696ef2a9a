/*
 * Shows a loading-more footer for one page index and starts fetching that page on entering
 * composition. Member count and any failure come from the shared UI state; retry repeats the same
 * fetch.
 */
package teamtime.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Fail
import app.teams.ui.LoadingBlock
import modifiers.indexed
import p1.v_2
import resources.R

internal class TeamPageContent(
  private val viewModel: TeamTimeViewModel,
  private val state: State<TeamTimeUiState>,
) {
  @Composable
  operator fun invoke(index: Int) {
    // Keyed on index, so the fetch runs again only when the index changes.
    LaunchedEffect(index) { SelectTabSuspend(viewModel, index)(this) }
    // Members held so far, or 0 when the async value holds none; 25 loaded members give 25 for
    // indexed.
    val teamPageCount =
      state.value.members
        .invoke()
        ?.members
        ?.size ?: 0
    Box(
        modifier = Modifier.height(80.dp).indexed(teamPageCount).fillMaxWidth(),
    ) {
      val description = stringResource(R.string.loading_more)
      // Remembered per description, so the semantics block is rebuilt only when the text changes.
      val function =
        remember(description) {
          { semantics: SemanticsPropertyReceiver -> v_2.Z(semantics, description) }
        }
      // error is the Fail's throwable while members failed, otherwise null.
      LoadingBlock(
          modifier = Modifier.semantics(properties = function).fillMaxWidth().align(Alignment.Center),
          error = (state.value.members as? Fail<*>)?.error,
          onRetry = remember(viewModel, index) {
            { viewModel.handleAction(EmployeeListAction.FetchMoreEmployees(index = index)) }
          },
          retryEnabled = true,
      )
    }
  }
}
