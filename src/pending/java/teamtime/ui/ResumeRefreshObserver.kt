/*
 * On each resume, asks the view model to refresh teams, but only when a() on the current async
 * state returns true.
 */
package teamtime.ui

import androidx.compose.runtime.State
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.Async

class ResumeRefreshObserver(
  private val state: State<Async<*>>,
  private val viewModel: TeamTimeViewModel,
) : DefaultLifecycleObserver {
  override fun onResume(owner: LifecycleOwner) {
    if (!state.value.a()) return
    viewModel.handleAction(EmployeeListAction.RefreshTeams)
  }
}
