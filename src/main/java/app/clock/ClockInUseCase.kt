/*
 * Clocks an employee in after loading the employee's rule group, which decides whether location is
 * required, whether auto-trim on clock-out applies and whether clock-in is geofence-restricted.
 * When location and restriction are both on, a geofence check runs first and its status decides
 * whether clock-in proceeds. Otherwise clock-in proceeds without a geofence status. The private
 * clockIn turns the geofence status and photo choice into time-card details and returns the
 * request from the injected clock-in call.
 */
package app.clock

import app.access.Employee
import app.cache2.roundTime
import app.clockin2.TimeCardClockIn
import app.model.GeofenceStatus
import app.network.GeofenceApi
import app.timecard9.ObroNix
import app.timecard9.EntryGeofence
import app.timecard9.TimeCard
import com.elvotec.crew.features.clock.domain.model.ClockInError
import io.reactivex.rxjava3.core.Single as v_2
import java.util.TimeZone
import rules.GetEmployeeRuleGroup

class ClockInUseCase(
    private val getEmployeeRuleGroup: GetEmployeeRuleGroup,
    private val geofenceRepository: GeofenceApi,
    private val clockInEmployee: TimeCardClockIn,
) {

    companion object

    fun clockInEmployee(
        employee: Employee,
        clockInPhoto: ClockInPhoto?,
        obroNix: ObroNix?,
        latLocationIsForced: Boolean
    ): v_2<TimeCard> {
        return getEmployeeRuleGroup.execute(employee.organizationId, employee.infoId)
            .map { it.ruleGroup }
            .flatMap { ruleGroup ->
                val isLocationRequired = ruleGroup.clockPermissions.isGPSTrackingEnabled
                val isAutotrimmable = ruleGroup.geofenceRules.isAutoTrimClockOutEnabled
                // The geofence check runs only when GPS tracking and clock-in restriction are both
                // enabled. Restriction with tracking off skips the check entirely.
                if (isLocationRequired && ruleGroup.geofenceRules.isClockInRestricted) {
                    geofenceRepository.checkIfInsideGeofence(employee.organizationId, 200.0, latLocationIsForced)
                        .flatMap { geofenceStatus ->
                            clockIn(employee, true, geofenceStatus, obroNix, clockInPhoto, isAutotrimmable)
                        }
                } else {
                    // Passing a null status makes entryGeofence null, so the time card carries no
                    // entry geofence.
                    clockIn(employee, isLocationRequired, null, obroNix, clockInPhoto, isAutotrimmable)
                }
            }
    }

    private fun clockIn(
        employee: Employee,
        isLocationRequired: Boolean,
        geofenceStatus: GeofenceStatus?,
        obroNix: ObroNix?,
        clockInPhoto: ClockInPhoto?,
        isAutotrimmable: Boolean
    ): v_2<TimeCard> {

        val timeZone = TimeZone.getDefault()
        // Inside yields an entry geofence whose entry date is rounded in the device's default time
        // zone. Outside and Unspecified throw, and because this runs inside flatMap, the throw
        // becomes an error of the returned Single and no clock-in request is made.
        val entryGeofence = when (geofenceStatus) {
            is GeofenceStatus.Inside -> EntryGeofence(
                geofenceStatus.geofenceId,
                geofenceStatus.entryDate.roundTime(timeZone)
            )

            is GeofenceStatus.Outside -> throw ClockInError.OutsideGeofence(
                geofenceStatus.nearestWorkSiteName,
                geofenceStatus.distanceMeters
            )

            is GeofenceStatus.Unspecified -> throw ClockInError.NoGeofences
            else -> null
        }
        // The photo choice maps one-to-one onto the time card's photo variants, and null means no
        // photo was involved.
        val clockInPhotoTimecard = when (clockInPhoto) {
            is ClockInPhoto.Skipped -> TimeCard.ClockInPhoto.skipped(clockInPhoto.reason)
            is ClockInPhoto.Captured -> TimeCard.ClockInPhoto.captured(clockInPhoto.uri)
            null -> TimeCard.ClockInPhoto.none()
        }
        // isClockInPhotoRequired is true for any non-null photo, including one that was skipped.
        return clockInEmployee(
            employee,
            isLocationRequired,
            TimeCard.Details(
                entryGeofence = entryGeofence,
                isClockInPhotoRequired = clockInPhoto != null,
                isAutoTrimClockOut = isAutotrimmable
            ),
            obroNix,
            clockInPhotoTimecard
        ).request
    }
}
