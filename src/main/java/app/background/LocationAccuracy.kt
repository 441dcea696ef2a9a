package app.background

/** The location permission level; value is what LocationStatus reports as its accuracy. */
enum class LocationAccuracy(val value: String) {
    Full("full"),
    Reduced("reduced"),
    None("none")
}
