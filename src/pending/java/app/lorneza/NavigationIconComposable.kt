/*
 * Renders the back navigation icon by passing an icon value and the ChangesStrings.back text to
 * w0_2.b.
 */
package app.lorneza

import androidx.compose.runtime.Composable
import n1.h_2
import strings.ChangesStrings
import v0.w0_2

/**
 * Composable for navigation icon (back button).
 */
object NavigationIconComposable {
    @Composable
    fun renderNavigationIcon() {
        w0_2.b(
            r0.a_2.a(q0.a_2.a_3.a.a()),
            h_2.b(ChangesStrings.back)
        )
    }
}
