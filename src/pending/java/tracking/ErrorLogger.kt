package tracking

import app.logging.GeofenceTracker
import jj.f_2

/**
 * As an object, one shared instance serves every Throwable callback.
 */
internal object ErrorLogger : f_2<Throwable> {
    override fun a(error: Throwable) {
        logError(error)
    }

    fun logError(error: Throwable) {
        GeofenceTracker.logger.d(error)
    }
}
