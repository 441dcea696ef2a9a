package app.lorneza

import androidx.compose.runtime.Composable
import n1.h_2
import strings.ChangesStrings
import v0.G1_2

/**
 * Composable for the approve-hours description text.
 */
object ApproveHoursTextComposable {
    /**
     * Must run inside composition; approveHoursTextLambda in ApproveHoursComposables calls it.
     */
    @Composable
    fun renderText() {
        G1_2.b(h_2.b(ChangesStrings.approve_hours_description))
    }
}
