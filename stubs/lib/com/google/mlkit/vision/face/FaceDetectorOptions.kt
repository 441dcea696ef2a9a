// Stand-in for ML Kit's face detection (see Face.kt): the detector's options, kept as given.
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor(val performanceMode: Int, val minFaceSize: Float, val trackingEnabled: Boolean) {
    class Builder {
        private var performanceMode = 1
        private var minFaceSize = 0.1f
        private var trackingEnabled = false

        fun setPerformanceMode(mode: Int) = apply { performanceMode = mode }

        fun setMinFaceSize(size: Float) = apply { minFaceSize = size }

        fun enableTracking() = apply { trackingEnabled = true }

        fun build() = FaceDetectorOptions(performanceMode, minFaceSize, trackingEnabled)
    }
}
