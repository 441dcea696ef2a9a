package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import R0.m_2
import R0.n_2

/**
 * Returns the Drawable's intrinsic size, or the unspecified size when either dimension is unknown.
 */
fun Drawable.sizeOf(): Long {
    val drawable = this

    return when {
        // Android reports -1 for a dimension that has no intrinsic size.
        drawable.intrinsicWidth < 0 || drawable.intrinsicHeight < 0 -> m_2.b.a()
        else -> n_2.a(drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
}

fun getMainHandler(): Handler {
    return mainHandler
}

/**
 * Created on first use without locking, so creation is not synchronized across threads.
 */
private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
