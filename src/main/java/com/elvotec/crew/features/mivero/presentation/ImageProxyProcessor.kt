/*
 * Runs ML Kit face detection on CameraX frames and publishes each successful result as a
 * DetectorResult through the ResultHandler base. processImage passes the frame's media image and
 * rotation to the detector. The success or failure listener then closes the ImageProxy, so each
 * frame stays open until detection finishes.
 */
package com.elvotec.crew.features.mivero.presentation

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import app.callbacks.ResultHandler
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetector
import app.facedetection.DetectedFace
import timber.log.Timber as Logger

class ImageProxyProcessor(
  private val faceDetector: FaceDetector,
) : ResultHandler(name = "ImageProxyProcessor") {

  @androidx.annotation.OptIn(ExperimentalGetImage::class)
  fun processImage(imageProxy: ImageProxy) {
    imageProxy.image?.let { mediaImage ->
      val rotationDegrees = imageProxy.imageInfo.rotationDegrees
      val inputImage = InputImage.fromMediaImage(mediaImage, rotationDegrees)
      faceDetector.process(inputImage)
        .addOnSuccessListener { result ->
          onFacesDetected(imageProxy, result)
        }
        .addOnFailureListener { e ->
          onProcessingFailed(imageProxy, e)
        }
    }
  }

  private fun onFacesDetected(imageProxy: ImageProxy, result: List<Face>) {
    // The bitmap must be taken before close(), because closing releases the frame's image buffers.
    val bitmap = imageProxy.toBitmap()
    publish(
      DetectorResult(
        detectedFaces = result.map(::DetectedFace),
        imageBitmap = bitmap,
        imageDimensions =
          DetectorResult.ImageDimensions(
            width = imageProxy.width.toFloat(),
            height = imageProxy.height.toFloat(),
          ),
        rotation = imageProxy.imageInfo.rotationDegrees,
      )
    )
    imageProxy.close()
  }

  private fun onProcessingFailed(imageProxy: ImageProxy, e: Exception) {
    // On failure the frame is closed and the error is logged, and nothing is published.
    imageProxy.close()
    Logger.e("Unable to process image: ${e.localizedMessage}")
  }
}
