/*
 * Reports trip status, the time since the last signal was received, and the battery level if
 * known.
 */
package app.timecard9

import app.cache2.Duration2

data class TripStatusSignal(val status: TripStatus, val sinceLastReceived: Duration2, val batteryPercentage: Int?) {

  enum class TripStatus {
    Active, Inactive, Stationary
  }
}
