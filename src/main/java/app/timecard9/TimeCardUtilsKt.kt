package app.timecard9

/**
 * Checks if the time card requires a clock-in photo and no reason for a missing one was given.
 */
val TimeCard.isMissingClockOut: Boolean get() =
    details.isClockInPhotoRequired && clockInPhoto?.noClockInPhotoReason == null
