/*
 * A clock-in photo is either a captured image URI or skipped with a reason.
 */
package app.clock

import android.net.Uri

sealed interface ClockInPhoto {
    class Captured(val uri: Uri) : ClockInPhoto
    class Skipped(val reason: String) : ClockInPhoto
}
