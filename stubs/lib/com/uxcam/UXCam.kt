// Stand-in for the UXCam session-recording SDK (com.uxcam:uxcam), which no public registry serves.
// It records nothing: video recording is never opted in.
package com.uxcam

object UXCam {
    @JvmStatic
    fun optInVideoRecordingStatus(): Boolean = false

    @JvmStatic
    fun isRecording(): Boolean = false

    @JvmStatic
    fun tagScreenName(screenName: String) {}

    @JvmStatic
    fun optInOverallStatus(): Boolean = false

    @JvmStatic
    fun optInOverall() {}

    @JvmStatic
    fun optIntoVideoRecording() {}

    /** Starts no session: nothing is recorded or sent. */
    @JvmStatic
    fun startWithConfiguration(configuration: Any) {}
}
