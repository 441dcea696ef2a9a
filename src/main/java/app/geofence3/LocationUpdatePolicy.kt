package app.geofence3

import app.logging.TimeSource
import app.logging.Timestamp

/**
 * Describes the policy to be used when requesting location updates
 *
 * [DisabledPolicy] no location updates
 * [LowFrequency] low frequency updates
 * [HighFrequency] high frequency updates
 */
sealed class LocationUpdatePolicy {
  abstract val locationUpdateFrequencySecs: Long
  abstract val startTime: Timestamp
  abstract val useHighAccuracy: Boolean

  /**
   * A frequency of 0 and TimeSource.zero() stand for "no updates".
   */
  object DisabledPolicy : LocationUpdatePolicy() {
    override val locationUpdateFrequencySecs: Long = 0L
    override val useHighAccuracy: Boolean = false
    override val startTime: Timestamp = Timestamp(TimeSource.zero())
  }

  data class LowFrequency(
    override val startTime: Timestamp,
    override val useHighAccuracy: Boolean,
    override val locationUpdateFrequencySecs: Long
  ) : LocationUpdatePolicy()

  data class HighFrequency(
    override val startTime: Timestamp,
    override val locationUpdateFrequencySecs: Long
  ) : LocationUpdatePolicy() {
    /**
     * As a getter, this is always true and stays outside the primary constructor, so it is
     * excluded from equals, hashCode and toString.
     */
    override val useHighAccuracy: Boolean
      get() = true
  }
}
