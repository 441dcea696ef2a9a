/*
 * Keeps the CPU awake during tracking with a partial wake lock. acquire creates the lock and
 * stores it only after it has been acquired, and release lets it go.
 */
package app.background

import android.content.Context
import android.os.PowerManager
import androidx.core.content.getSystemService
import app.logging.GeofenceTracker.logger

class WakeLockHolder(private val context: Context) {

    private var wakeLock: PowerManager.WakeLock? = null

    fun acquire() {
        val powerManager = context.getSystemService<PowerManager>()
        val newWakelock = powerManager?.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "sampleapp:tracker"
        )
        if (newWakelock != null) {
            try {
                newWakelock.acquire()
                wakeLock = newWakelock
                logger.d("Wakelock acquired")
            } catch (e: Throwable) {
                logger.e(e, "Error while wakelock acquire")
            }
        }
    }

    fun release() {
        val lock = wakeLock ?: return
        // Cleared before releasing so that a second release returns early. A lock that is no
        // longer held is dropped without calling release.
        wakeLock = null
        if (lock.isHeld) {
            try {
                lock.release()
                logger.d("Wakelock released")
            } catch (e: Throwable) {
                logger.e(e, "Error while wakelock releasing")
            }
        }
    }
}
