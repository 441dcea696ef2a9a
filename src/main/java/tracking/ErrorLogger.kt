/*
 * Forwards every throwable it receives, either as an RxJava error consumer or by direct call, to
 * GeofenceTracker's logger.
 */
package tracking

import app.logging.GeofenceTracker
import io.reactivex.rxjava3.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        logError(error)
    }

    fun logError(error: Throwable) {
        GeofenceTracker.logger.e(error)
    }
}
