package clock.permission

import android.os.Bundle
import android.view.View
import app.clock2.ClockViewModel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import compose.ComposeFragment

/** The clock permission checklist, opened from the Clock tab; once resolved it goes back to the tab. */
class ClockInPermissionListFragment : ComposeFragment(), MavericksView {

    private val viewModel: ClockViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContent {
            ClockInPermissionCheckList(
                onTrackScreen = viewModel::permissionListStatus,
                onPermissionChanged = { permission, _ -> viewModel.permissionListClick("clock_permission", permission.name) },
                onPermissionResolved = {
                    viewModel.permissionListResult()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                },
            )
        }
    }

    override fun invalidate() = Unit
}
