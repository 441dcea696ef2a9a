package app.timecard9

/**
 * An alert raised on a time card by the server.
 */
enum class Alert {
    ClockStartedLate,
    ClockedInWhileDriving,
    ClockedOutWhileDriving,
    ClockedInOutsideWorkSite,
    ClockedOutOutsideWorkSite,
    ClockInPhotoNotProvided,
    SignOffUnexpectedAnswers,
}
