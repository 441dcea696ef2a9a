/*
 * Errors a clock-in can fail with, carried as runtime exceptions.
 */
package com.elvotec.crew.features.clock.domain.model

sealed class ClockInError : RuntimeException() {
    object NoGeofences : ClockInError()
    data class OutsideGeofence(
        val nearestWorkSiteName: String?,
        val distanceMeters: Double
    ) : ClockInError()
}
