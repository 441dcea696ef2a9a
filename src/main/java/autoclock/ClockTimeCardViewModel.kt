package autoclock

/** The Clock tab's running card, under the name its visited sites and live location map import. */
typealias ClockTimeCardViewModel = app.timeclock.ClockTimeCardViewModel
