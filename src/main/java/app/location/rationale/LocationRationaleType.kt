package app.location.rationale

/** Which permissions a location rationale dialog explains. */
enum class LocationRationaleType {
    Location,
    BackgroundLocation,
    ActivityRecognition,
    LocationAndActivityRecognition,
    BackgroundLocationAndActivityRecognition,
}
