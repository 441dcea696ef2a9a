/*
 * Builds one CrewTimeCard per Shift, in input order. Each status string is parsed to a private
 * TimeCardStatus, which then yields the public status using the shift's end date. GPS shifts also
 * have their trip mapped to get a last position and segment, while breaks and the worker go to the
 * injected mappers. Any exception while mapping one shift ends the whole call.
 */
package activity.mapper

import app.minetec.CrewTimeCard
import app.enummap.EnumMapper
import app.mapper.EmployeeInfoMapper
import app.model.LatLongCoordinate
import app.shift.Shift
import app.timecard9.Activity2
import app.time.TimeZones
import java.util.Date

class TimeCardMapper(
    private val employeeInfoMapper: EmployeeInfoMapper,
    private val timeCardBreakMapper: TimeCardBreakMapper,
    private val timeCardTripMapper: ActivitySegmentMapper2
) {
    companion object {
        /**
         * Because it lives in the companion, the coverage check runs once when TimeCardMapper is
         * first loaded, not once per instance.
         */
        private val statusMapper = run {
            val mapping = mapOf(
                "working" to TimeCardStatus.Working,
                "submitted" to TimeCardStatus.Submitted,
                "approved" to TimeCardStatus.Approved,
                "processed" to TimeCardStatus.Processed,
                "deleted" to TimeCardStatus.Deleted
            )
            // Every status must be reachable from the mapping
            if (!mapping.values.containsAll(TimeCardStatus.values().toSet())) {
                throw IllegalArgumentException("Mapping does not map all possible enum values")
            }
            EnumMapper(dataName = "ActiveTimeCard.Status", mapping = mapping)
        }
    }

    /**
     * Each status turns the shift's end date into a CrewTimeCard status. Working ignores the date
     * and Deleted throws, so a deleted shift makes mapTimeCards fail.
     */
    private enum class TimeCardStatus {
        Working {
            override fun map(endDate: Date): CrewTimeCard.TimeCardStatus {
                return CrewTimeCard.TimeCardStatus.Open
            }
        },
        Submitted {
            override fun map(endDate: Date): CrewTimeCard.TimeCardStatus {
                return CrewTimeCard.TimeCardStatus.Submitted(endDate)
            }
        },
        Approved {
            override fun map(endDate: Date): CrewTimeCard.TimeCardStatus {
                return CrewTimeCard.TimeCardStatus.Approved(endDate)
            }
        },
        Processed {
            override fun map(endDate: Date): CrewTimeCard.TimeCardStatus {
                return CrewTimeCard.TimeCardStatus.Processed(endDate)
            }
        },
        Deleted {
            override fun map(endDate: Date): CrewTimeCard.TimeCardStatus {
                throw UnsupportedOperationException("Deleted status not supported")
            }
        };

        abstract fun map(endDate: Date): CrewTimeCard.TimeCardStatus
    }

    /**
     * Only the last segment is looked at, because every branch returns and the loop never reaches
     * an earlier one. Visits give the site or place coordinate and other segments give the first
     * polyline point, which is null for an empty polyline. An empty list gives null.
     */
    private fun findTripLocation(timeCardTrips: List<Activity2>): LatLongCoordinate? {
        timeCardTrips.reversed().forEach { trip ->
            when (trip) {
                is Activity2.Driving -> return trip.polyline.firstOrNull()
                is Activity2.Visit -> return when (trip) {
                    is Activity2.Visit.GeofenceVisit -> trip.workSite.coordinate
                    is Activity2.Visit.PlaceVisit -> trip.place.coordinate
                }

                else -> return trip.polyline.firstOrNull()
            }
        }
        return null
    }

    /**
     * Working maps to Open even when an end date exists. Any other status needs end_dt_unix,
     * otherwise requireNotNull throws IllegalArgumentException naming the shift.
     */
    private fun mapEndState(shift: Shift): CrewTimeCard.TimeCardStatus {
        val endState = statusMapper.parse(shift.status)
        val endDate = shift.end_dt_unix
        return when (endState) {
            TimeCardStatus.Working -> {
                CrewTimeCard.TimeCardStatus.Open
            }

            else -> {
                requireNotNull(endDate) { "TimeCard(${shift.id}) status=${shift.status} but end_dt_unix=null" }
                endState.map(endDate.toDate())
            }
        }
    }

    /**
     * A shift with type gps, status submitted and an end date becomes a GPS card whose status is
     * Submitted with that date. The same shift with status working gets Open instead.
     */
    fun mapTimeCards(list: List<Shift>): List<CrewTimeCard> {
        return list
            .map { shift ->
                CrewTimeCard(
                    id = shift.id,
                    startDate = shift.start_dt_unix.toDate(),
                    endDate = shift.end_dt_unix?.toDate(),
                    timeZone = TimeZones.parse(shift.timezone),
                    type = when (shift.type == "gps") {
                        // Only the exact string "gps" gets trip data. The trip keeps the last
                        // segment, and endLocation also comes from the last.
                        true -> {
                            val trip = timeCardTripMapper.mapResponse(shift.trip)
                            CrewTimeCard.TimeCardType.GPS(
                                lastPosition = findTripLocation(trip.segments),
                                lastSegment = trip.segments.lastOrNull(),
                                statusSignal = trip.statusSignal
                            )
                        }

                        else -> CrewTimeCard.TimeCardType.Manual
                    },
                    status = mapEndState(shift),
                    breaks = timeCardBreakMapper.mapBreaks(shift.breaks, shift.id),
                    worker = employeeInfoMapper.toEmployeeInfo(shift.worker)
                )
            }
    }
}
