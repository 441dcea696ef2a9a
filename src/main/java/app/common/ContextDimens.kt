package app.common

import android.content.Context

/** [dp] whole density-independent pixels in pixels. */
fun Context.dpToPx(dp: Int): Int = dpToPxInt(dp)
