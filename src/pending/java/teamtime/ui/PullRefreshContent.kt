/*
 * Renders the team-time screen inside a box, passing the current UI state and search text and
 * routing its callbacks to the view model. Clearing or editing the search both go through
 * updateSearchChanged, which receives searchText.
 */
package teamtime.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class PullRefreshContent(
  private val viewModel: TeamTimeViewModel,
  private val state: State<TeamTimeUiState>,
  private val searchText: MutableState<String>,
) {
  @Composable
  operator fun invoke(scope: BoxScope) {
    // Callbacks are remembered per viewModel, so recomposition reuses the same instances;
    // refreshIndicator is non-null only while the state reports refreshing.
    TeamTimeScreenContent(
        uiState = state.value,
        searchText = searchText.value,
        onClearSearch =
          remember(viewModel) {
            { updateSearchChanged(viewModel, searchText, "") }
          },
        refreshIndicator =
          scope.takeIf { state.value.isRefreshing() }
            ?.let {
              // Renders TeamPageContent for the given index, which also starts fetching that page.
              @Composable
              { index: Int -> TeamPageContent(viewModel, state)(index) }
            },
        onSearchTextChanged = remember(viewModel) { SearchChangedRef(viewModel, searchText) },
        onEmployeeListAction = remember(viewModel) {
          { action: EmployeeListAction -> viewModel.handleAction(action) }
        },
    )
  }
}
