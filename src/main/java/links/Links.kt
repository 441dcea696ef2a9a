package links

import android.content.Context

/** Opens the address a string resource holds (app.core.device's opener). */
fun openUrlFromResource(context: Context, resId: Int) = app.core.device.openUrlFromResource(context, resId)
