package app.core.device

import android.content.Context

/** Opens the web address held by the string resource [resId]. */
fun openUrlFromResource(context: Context, resId: Int) = context.openUrlFromResource(resId)
