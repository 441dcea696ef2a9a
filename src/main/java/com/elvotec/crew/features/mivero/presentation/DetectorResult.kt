/*
 * Carries one analyzed camera frame: its detected faces, its bitmap, the frame's width and height,
 * and its rotation in degrees.
 */
package com.elvotec.crew.features.mivero.presentation

import android.graphics.Bitmap
import app.facedetection.DetectedFace

data class DetectorResult(
  val detectedFaces: List<DetectedFace>,
  val imageBitmap: Bitmap,
  val imageDimensions: ImageDimensions,
  val rotation: Int,
) {
  data class ImageDimensions(
    val width: Float,
    val height: Float,
  )
}
