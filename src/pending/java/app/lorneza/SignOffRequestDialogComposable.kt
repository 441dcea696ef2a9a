package app.lorneza

import androidx.compose.runtime.Composable

/**
 * Preview of the approve-hours content in its initial state, with no-op callbacks.
 */
object SignOffRequestDialogComposable {

    @Composable
    fun renderSignOffRequestDialog() {
        // Only the id is given, so every other State field keeps its default.
        val state = ApproveHoursViewModel.State("signOffRequestId")
        showApproveHoursContent(state, {}, {}, {}, {})
    }
}
