/*
 * Turns a session signal summary from the server into a TimeCardTrip. Each GPS segment is parsed
 * into an activity type and its polyline is decoded. The segment is then checked for the locations
 * its type needs and built into a visit, driving, low-accuracy, no-signal or break activity.
 * Segments that fail any of these steps become null and are dropped. The trip's status signal is
 * built only when both the parsed status and the seconds since the last signal are present. The
 * class keeps no mutable state between calls.
 */
package activity.mapper

import app.cache2.Duration2
import app.enummap.asEnumMapper
import timber.log.Timber as Logger2
import app.timecard3.SessionSignalSummary
import app.timeclock2.GpsActivitySegment
import app.timecard9.Activity2
import app.timecard9.TimeCardTrip
import app.timecard9.TripStatusSignal
import app.worksite.mapper.LocationMapper

/**
 * The location, segment and work-site mappers are all supplied by the caller; mapSegment uses them
 * to parse activity types and to resolve site visits into places or work sites.
 */
class ActivitySegmentMapper2(
    private val placeMapper: LocationMapper,
    private val segmentMapper: ActivitySegmentMapper,
    private val  activeWorkSiteMapper:WorkSiteMapper
) {

    private val logger = Logger2.tag("ActivitySegmentMapper")

    /**
     * Maps the three lowercase status strings to TripStatus values; mapResponse treats a null
     * result from parseOrLog as having no status.
     */
    private val statusMapper = mapOf(
        "active" to TripStatusSignal.TripStatus.Active,
        "inactive" to TripStatusSignal.TripStatus.Inactive,
        "stationary" to TripStatusSignal.TripStatus.Stationary
    ).asEnumMapper("TripStatusSignal.TripStatus")

    /**
     * Returns null when the activity type cannot be parsed, when a required polyline is empty, or
     * when a site visit lacks location_reading, so mapResponse's mapNotNull drops that segment.
     */
    private fun mapSegment(segment: GpsActivitySegment): Activity2? {
        val mappedType = segmentMapper.parseActivityType(segment.activity_type) ?: return null
        val locations = PolylineDecoder.INSTANCE.decode(segment.polyline)

        // Segments that need locations but have none are reported and skipped
        when (mappedType) {
            LocationActivityType.SiteVisit,
            LocationActivityType.Driving -> {
                if (locations.isEmpty()) {
                    val error = segment.activity_type +
                            "(id=${segment.id})" +
                            " $mappedType" +
                            " segment has no locations. Encoded polyline: ${segment.polyline}"

                    logger.e(IllegalArgumentException(error))
                    return null
                }
            }
            LocationActivityType.NoSignal -> {
                // Only the low_accuracy reason needs locations; no-signal segments with any other
                // reason are kept even with an empty polyline.
                if (segment.no_signal_reason == "low_accuracy" && locations.isEmpty()) {
                    val error = segment.activity_type +
                            "(id=${segment.id})" +
                            " low_accuracy segment has no locations." +
                            " Encoded polyline: ${segment.polyline}"

                    logger.e(IllegalArgumentException(error))
                    return null
                }
            }
            // Breaks carry no polyline, so they need no location check.
            LocationActivityType.Break -> { }
        }

        return when (mappedType) {
            LocationActivityType.SiteVisit -> {
                // A site visit with no location_reading is dropped here, before either visit kind
                // is built.
                val location_reading = segment.location_reading ?: return null


                // A location reading that resolves to a work site gives a GeofenceVisit; otherwise
                // placeMapper builds a PlaceVisit. Both take their coordinate from the first
                // decoded location, which the check above ensures exists.
                activeWorkSiteMapper.toWorkSite(segment.location_reading)?.let {
                    Activity2.Visit.GeofenceVisit(
                        segment.id,
                        segment.start_dt_unix.toDate(),
                        segment.end_dt_unix.toDate(),
                        it.copy(coordinate = locations.first())
                    )
                } ?: Activity2.Visit.PlaceVisit(
                    id = segment.id,
                    startDate = segment.start_dt_unix.toDate(),
                    endDate = segment.end_dt_unix.toDate(),
                    place = placeMapper.mapLocation(
                        location_reading!!
                    ).copy(coordinate = locations.first()),
                )
            }
            // A missing distance_meters becomes 0.
            LocationActivityType.Driving -> Activity2.Driving(
                segment.id,
                segment.start_dt_unix.toDate(),
                segment.end_dt_unix.toDate(),
                locations,
                segment.distance_meters ?: 0
            )
            LocationActivityType.NoSignal -> {
                if (segment.no_signal_reason == "low_accuracy") {
                    Activity2.LowAccuracy(
                        segment.id,
                        segment.start_dt_unix.toDate(),
                        segment.end_dt_unix.toDate(),
                        polyline = locations
                    )
                } else {
                    // A missing human-readable reason is only logged; the NoSignal is still built,
                    // with orEmpty supplying its text.
                    if (segment.no_signal_reason_human == null) {
                        Logger2.e(
                            IllegalArgumentException(
                                "No signal (id=${segment.id})" +
                                        " is missing no_signal_reason_human"
                            )
                        )
                    }
                    Activity2.NoSignal(
                        segment.id,
                        segment.start_dt_unix.toDate(),
                        segment.end_dt_unix.toDate(),
                        polyline = locations,
                        segment.no_signal_reason_human.orEmpty(),
                    )
                }
            }
            LocationActivityType.Break -> Activity2.Break(
                segment.id,
                segment.start_dt_unix.toDate(),
                segment.end_dt_unix.toDate()
            )
        }
    }

    fun mapResponse(
        response: SessionSignalSummary,
    ): TimeCardTrip {
        val currentSignalStatus = statusMapper.parseOrLog(response.current_signal_status)

        // isProcessing looks at the raw segment list, not the mapped one. If two segments arrive
        // and both are dropped, segments is empty but isProcessing is false.
        return TimeCardTrip(
            segments = response.segments.mapNotNull { segment ->
                mapSegment(segment)
            },
            isProcessing = response.segments.isEmpty(),
            sessionStartDate = response.session_start_dt_unix?.toDate(),
            totalNoSignalDuration = Duration2.fromSeconds(response.total_no_signal_secs),
            statusSignal = if (currentSignalStatus != null && response.last_signal_seconds_ago != null) {
                // For example, last_signal_seconds_ago of 30 with status "active" gives an Active
                // signal with sinceLastReceived of 30 seconds.
                TripStatusSignal(
                    status = currentSignalStatus,
                    sinceLastReceived = Duration2.fromSeconds(response.last_signal_seconds_ago!!.toLong()),
                    batteryPercentage = response.last_battery_percentage,
                )
            } else null
        )
    }

    companion object
}
