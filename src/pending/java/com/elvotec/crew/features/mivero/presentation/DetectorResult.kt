package com.elvotec.crew.features.mivero.presentation

import android.graphics.Bitmap
import com.google.mlkit.vision.face.Face

data class DetectorResult(
  val detectedFaces: List<Face>,
  val imageBitmap: Bitmap,
  val imageDimensions: ImageDimensions,
  val rotation: Int,
) {
  data class ImageDimensions(
    val width: Float,
    val height: Float,
  )
}
