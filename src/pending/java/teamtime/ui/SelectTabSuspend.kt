/*
 * Suspend step asking the view model to fetch more employees for a stored index.
 */
package teamtime.ui

import kotlinx.coroutines.CoroutineScope

internal class SelectTabSuspend(
  private val viewModel: TeamTimeViewModel,
  private val index: Int,
) {
  suspend operator fun invoke(it: CoroutineScope) {
    viewModel.handleAction(EmployeeListAction.FetchMoreEmployees(index = index))
  }
}
