package app.timecard9

sealed class AutoClockState {

  object Missing : AutoClockState()

  object Unavailable : AutoClockState()

  data class Complete(val timeCard: TimeCard) : AutoClockState() {
    /**
     * Construction throws unless the time card's type is GPS and its trackingId is non-null.
     */
    val gpsId: String = (timeCard.type as? TimeCard.ClockType.GPS)?.trackingId
      ?: throw IllegalArgumentException("A complete auto clock in requires a GPS time card")
  }

}
