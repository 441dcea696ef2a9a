/*
 * Reports whether the app was built with the debuggable flag set.
 */
package app.core.device

import android.content.Context
import android.content.pm.ApplicationInfo

fun Context.isDebuggable() =
  (applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
