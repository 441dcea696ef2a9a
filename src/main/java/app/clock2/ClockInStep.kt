package app.clock2

/** Where the clock-in flow stands: each step is driven by [ClockViewModel.refreshIfNeeded]. */
enum class ClockInStep {
    ClockedOut,
    RequestLocationPermission,
    RequestClockInPhoto,
    RequestObroNix,
    RequestClockIn,
    ClockedIn,
}
