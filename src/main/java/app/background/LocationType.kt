package app.background

/** The enabled location provider; LocationStatus reports the constant's name. */
enum class LocationType {
    GPS,
    NETWORK,
    NONE
}
