/*
 * Lists the outcomes of a reading source: idle, stopped, a list of activity events, a list of
 * location samples, or an error. The two list cases throw IllegalArgumentException if they are
 * built with an empty list.
 */
package tracking

import app.geofence3.ErrorInfo

sealed class ReadingResult {
    object Idle : ReadingResult()
    object Stopped : ReadingResult()

    class Readings(val readings: List<ActivityEvent>) : ReadingResult() {
        init {
            require(readings.isNotEmpty()) { "readings must not be empty" }
        }
    }

    class Batch(val readings: List<LocationSample>) : ReadingResult() {
        init {
            require(readings.isNotEmpty()) { "readings must not be empty" }
        }
    }

    class ErrorEvent(val info: ErrorInfo) : ReadingResult()
}
