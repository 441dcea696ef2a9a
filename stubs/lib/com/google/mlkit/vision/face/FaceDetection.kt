// Stand-in for ML Kit's face detection (see Face.kt). The face-finding engine itself is not rebuilt: the client it
// gives finds no face in any frame, so the app's capture screen runs as it does with no face in view (the
// organization's face-detection bypass still lets the photo be taken).
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Tasks

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = object : FaceDetector {
        override fun process(image: com.google.mlkit.vision.common.InputImage) = Tasks.forResult(emptyList<Face>())
    }
}
