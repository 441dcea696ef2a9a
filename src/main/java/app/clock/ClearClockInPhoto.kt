/*
 * Deletes the file behind a captured clock-in photo on the IO dispatcher. A skipped or null photo
 * is ignored, and a failed delete is only logged.
 */
package app.clock

import app.uri.toFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger2

class ClearClockInPhoto {

    suspend fun clearPhoto(clockInPhoto: ClockInPhoto?) {
        withContext(Dispatchers.IO) {
            if (clockInPhoto is ClockInPhoto.Captured && !clockInPhoto.uri.toFile().delete()) {
                Logger2.d("Failed to clear clockInPhoto")
            }
        }
    }
}
