package app.timecard9

/** How far location access reaches: none, while the app is open, or always (background too). */
enum class AutoClockOutSetting {
    Unavailable,
    InApp,
    Always,
}
