package com.elvotec.core.logging

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import app.core.reporting.ExceptionFilter
import timber.log.Timber

/**
 * Tree for release builds. Messages are logged to Crashlytics.
 *
 * For error priority and above with a throwable, only the first line of the message is logged
 * and the throwable is recorded, unless the [ExceptionFilter] ignores it.
 */
internal class CrashlyticsTree(
  private val exceptionFilter: ExceptionFilter
) : Timber.Tree() {
  override fun isLoggable(tag: String?, priority: Int): Boolean {
    // Do not log verbose and debug messages.
    return priority > Log.DEBUG
  }
  
  override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
    val p = when (priority) {
      Log.VERBOSE -> "V/"
      Log.DEBUG -> "D/"
      Log.INFO -> "I/"
      Log.WARN -> "W/"
      Log.ERROR -> "E/"
      Log.ASSERT -> "WTF/"
      else -> ""
    }
    
    val formattedMessage = StringBuilder()
      .append(p)
    
    // An empty tag adds no ": " separator.
    if (tag != null && tag.isNotEmpty()) {
      formattedMessage.append(tag).append(": ")
    }
    
    val text = formattedMessage.append(message).toString()
    
    // Only ERROR and ASSERT messages with a throwable get here. For "E/Sync: failed\nbody", only
    // "E/Sync: failed" is logged.
    if (throwable != null && priority > Log.WARN) {
      Firebase.crashlytics.log(text.split("\n", limit = 2).first())
      
      // A filtered throwable still leaves its first-line breadcrumb but is not recorded.
      if (exceptionFilter.filter(throwable)) {
        return
      }
      
      Firebase.crashlytics.recordException(throwable)
    } else {
      Firebase.crashlytics.log(text)
    }
  }
}
