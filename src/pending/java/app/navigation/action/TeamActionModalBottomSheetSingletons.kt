/*
 * Holds one shared drag-handle composable for a modal bottom sheet.
 */
package app.navigation.action

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import p1.v_2

internal object TeamActionModalBottomSheetSingletons {

    /**
     * clearAndSetSemantics drops the handle's default semantics and those of its children, keeping
     * only what v_2.w sets.
     */
    val `modalSheetLambda`: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            modifier = Modifier.clearAndSetSemantics { v_2.w(this) },
        )
    }
}
