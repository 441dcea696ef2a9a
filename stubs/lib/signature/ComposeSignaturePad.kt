// Stand-in for the signature pad library's Compose pad (not served by any registry): the user draws with a finger,
// the controller hands the drawing out as a bitmap and clears it. Only the members the app calls.
package signature

import android.graphics.Bitmap
import android.graphics.Canvas as AndroidCanvas
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

class ComposeSignaturePadController internal constructor() {
    internal val strokes = mutableStateListOf<List<Offset>>()
    internal var size = IntSize.Zero

    /** The drawing on a white ground, or null while nothing is drawn. */
    val bitmap: Bitmap?
        get() = if (strokes.isEmpty() || size.width == 0 || size.height == 0) null
        else Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).also { bmp ->
            val canvas = AndroidCanvas(bmp).apply { drawColor(android.graphics.Color.WHITE) }
            val paint = Paint().apply { strokeWidth = 4f; isAntiAlias = true }
            strokes.forEach { s -> s.zipWithNext { a, b -> canvas.drawLine(a.x, a.y, b.x, b.y, paint) } }
        }

    fun clear() = strokes.clear()
}

@Composable
fun ComposeSignaturePad(modifier: Modifier = Modifier, controller: (ComposeSignaturePadController) -> Unit, onSigned: () -> Unit) {
    val pad = remember { ComposeSignaturePadController() }
    LaunchedEffect(pad) { controller(pad) }
    // the pad takes the width its parent gives, at the height asked
    Canvas(
        modifier.fillMaxWidth().onSizeChanged { pad.size = it }.pointerInput(pad) {
            detectDragGestures(onDragStart = { pad.strokes.add(listOf(it)) }, onDragEnd = onSigned) { change, _ ->
                pad.strokes[pad.strokes.lastIndex] = pad.strokes.last() + change.position
            }
        },
    ) {
        pad.strokes.forEach { s -> s.zipWithNext { a, b -> drawLine(Color.Black, a, b, strokeWidth = 4f) } }
    }
}
