package app.lorneza

import androidx.compose.runtime.Composable
import z4.j_2

/**
 * Preview of the approve-hours content in a loading state, with no-op callbacks.
 */
object SignOffRequestDialogLoadedComposable {

    @Composable
    fun renderSignOffRequestDialogLoaded() {
        // Same id as the initial preview; passing j_2() is the only difference.
        val state = LorneZaViewModel.State("signOffRequestId", j_2())
        showLorneZaContent(state, {}, {}, {}, {})
    }
}
