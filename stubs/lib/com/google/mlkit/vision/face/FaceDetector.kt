// Stand-in for ML Kit's face detection (see Face.kt): the detector the app hands each camera frame to.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

interface FaceDetector {
    fun process(image: InputImage): Task<List<Face>>
}
