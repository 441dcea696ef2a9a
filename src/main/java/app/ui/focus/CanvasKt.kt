/*
 * Runs the given DrawScope lambda behind an empty Spacer, so the canvas takes its size solely from
 * the passed modifier.
 */
package app.ui.focus

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope

@Composable
fun Canvas(
    modifier: Modifier,
    onDraw: DrawScope.() -> Unit,
) {
    Spacer(
        modifier.drawBehind(onDraw)
    )
}
