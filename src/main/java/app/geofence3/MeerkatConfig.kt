package app.geofence3

/**
 * Defaults are seconds except the radius in metres; the values in the body are fixed and cannot be
 * set through the constructor.
 */
data class MeerkatConfig(
    // If the device has not driven recently, then use low accuracy
    val switchToLowAccuracyAfterNoRecentDrivingSecs: Long = 600,

    // If the device has not driven recently, then switch to low-accuracy low-frequency mode
    val switchToLowAccuracyAndLowFreqAfterNoRecentDrivingSecs: Long = 3600,

    val highAccuracyPollDurationSecs: Long = 60,

    val highAccuracyPollIntervalSecs: Long = 600,

    val highAccuracyPollIntervalLowFreqSecs: Long = 1800,

    val lowAccuracyUpdateFrequencySecs: Long = 60,

    val highAccuracyUpdateFrequencySecs: Long = 5,

    val regionMonitoringRadiusMetres: Float = 50.0f,

    val batchUploadIntervalSeconds: Long = 5 * 60

) {
    // Cached readings are logged at half the low-accuracy update rate
    val cachedReadingsLogIntervalSecs: Long = 2 * lowAccuracyUpdateFrequencySecs

    /**
     * Always 300 seconds regardless of constructor arguments.
     */
    val newSwitchToLowAccuracyAfterNoRecentDrivingSecs: Long = 300

    val dozingLowAccuracyUpdateFrequencySecs: Long = 120
}
