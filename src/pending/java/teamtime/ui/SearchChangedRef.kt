/*
 * Callback object forwarding each search edit to updateSearchChanged with the held view model.
 */
package teamtime.ui

import androidx.compose.runtime.MutableState

internal class SearchChangedRef(
  private val viewModel: TeamTimeViewModel,
  private val searchText: MutableState<String>,
) : (String) -> Unit {
  override fun invoke(it: String) {
    updateSearchChanged(viewModel, searchText, it)
  }
}
