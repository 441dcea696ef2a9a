package app.geofence3

import app.logging.TimeSource
import app.logging.Timestamp
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import tracking.ActivityEvent
import tracking.LocationSample

/**
 * Base record to be logged
 *
 * @property type Record type
 * @property timestampInSecs Record creation time in seconds
 */
sealed class SensorRecord(
    @SerializedName("ty") val type: String,
    @SerializedName("t") val timestampInSecs: Long
) {

  /**
   * Event information recorded
   */
  class EventRecord(
      @SerializedName("e") val eventType: EventType,
      @SerializedName("d") val data: Any? = null
  ) : SensorRecord("t", Timestamp(TimeSource.now()).toSeconds())

  /**
   * Location information recorded
   *
   * @property horizontalAccuracy Value of -1 for unknown accuracy
   * @property verticalAccuracy Value of -1 for unknown accuracy
   * @property altitude Value of -1 for unknown altitude
   * @property sinceRecordedSecs Number of seconds passed since location record originated
   */
  class LocationRecord private constructor(
      @SerializedName("la") val latitude: Double,
      @SerializedName("lo") val longitude: Double,
      @SerializedName("s") val speed: Float,
      @SerializedName("ha") val horizontalAccuracy: Float,
      @SerializedName("va") val verticalAccuracy: Float,
      @SerializedName("a") val altitude: Double,
      @SerializedName("sr") val sinceRecordedSecs: Long,
      timestamp: Timestamp
  ) : SensorRecord("l", timestamp.toSeconds()) {

    companion object {
      /**
       * This is used when the sample field is null. A real altitude of -1 cannot be told apart
       * from a missing one.
       */
      const val UNAVAILABLE_VALUE = -1f
    }

    /**
     * The record time defaults to now. sinceRecordedSecs is the sample's age at construction, so a
     * sample taken 30 s ago records 30.
     */
    constructor(
        locationReading: LocationSample,
        timestamp: Timestamp = Timestamp(TimeSource.now())
    ) : this(
        latitude = locationReading.latitude,
        longitude = locationReading.longitude,
        speed = locationReading.speed ?: UNAVAILABLE_VALUE,
        horizontalAccuracy = locationReading.accuracy ?: UNAVAILABLE_VALUE,
        verticalAccuracy = locationReading.verticalAccuracy ?: UNAVAILABLE_VALUE,
        altitude = locationReading.altitude ?: UNAVAILABLE_VALUE.toDouble(),
        sinceRecordedSecs = locationReading.time.elapsedSince(TimeUnit.SECONDS),
        timestamp = timestamp
    )
  }

  /**
   * Activity information recorded
   *
   * @property activity Device activity recorded
   * @property transition Device activity transition
   * @property confidence Confidence given on device activity
   * @property sinceRecordedSecs Age of activity recording in seconds
   */
  class ActivityRecord private constructor(
      @SerializedName("a") val activity: ActivityType,
      @SerializedName("tr") val transition: TransitionType,
      @SerializedName("sr") val sinceRecordedSecs: Long,
      timestamp: Timestamp
  ) : SensorRecord("a", timestamp.toSeconds()) {
    /**
     * This is 2 for every activity record. It is set in the class body, not passed through the
     * constructor.
     */
    @SerializedName("c")
    val confidence = 2

    /**
     * sinceRecordedSecs is measured from the event timestamp when the record is built,
     * independently of the record timestamp argument.
     */
    constructor(
        activityReading: ActivityEvent,
        timestamp: Timestamp = Timestamp(TimeSource.now())
    ) : this(
        activity = activityReading.activity,
        transition = activityReading.transition,
        sinceRecordedSecs = activityReading.timestamp.elapsedSince(TimeUnit.SECONDS),
        timestamp = timestamp
    )
  }
}
