/*
 * Parcelable error description with display text and settings, retry and offline flags, each
 * defaulting to empty or false.
 */
package app.cache2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorDetails(
  val title: String = "",
  val message: String = "",
  val isSettingsRelated: Boolean = false,
  val canRetry: Boolean = false,
  val isOffline: Boolean = false
) : Parcelable
