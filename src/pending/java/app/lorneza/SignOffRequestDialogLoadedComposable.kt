package app.lorneza

import androidx.compose.runtime.Composable
import com.airbnb.mvrx.Loading

/**
 * Preview of the approve-hours content in a loading state, with no-op callbacks.
 */
object SignOffRequestDialogLoadedComposable {

    @Composable
    fun renderSignOffRequestDialogLoaded() {
        // Same id as the initial preview; passing Loading() is the only difference.
        val state = ApproveHoursViewModel.State("signOffRequestId", Loading())
        showApproveHoursContent(state, {}, {}, {}, {})
    }
}
