// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common), served only from Google's Maven repository and
// not from Maven Central: a camera frame's size and rotation as the face detector stand-in reads them.
package com.google.mlkit.vision.common

import android.media.Image

class InputImage private constructor(val width: Int, val height: Int, val rotationDegrees: Int) {
    companion object {
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int) = InputImage(image.width, image.height, rotationDegrees)
    }
}
