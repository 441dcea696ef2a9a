/*
 * Draws an oval guide with a status label under its center, green when faceDetected is true and
 * white otherwise. onMeasure sizes the oval through PreviewRectMapper and derives the label anchor
 * from it. onDraw draws nothing until that anchor exists, so the first measure pass must come
 * before any visible output. Assigning debugResult rotates the frame bitmap upright, maps the
 * frame size to an image rectangle and keeps the face bounds.
 */
package com.elvotec.crew.features.mivero.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.mivero.state.PreviewRectMapper

class FaceDetectorOvalOverlay @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  var faceDetected = false
    set(value) {
      // invalidate only requests a later redraw, so assigning the field after it still lets the
      // next onDraw see the new value.
      invalidate()
      field = value
    }

  private val ovalPaintDefault = Paint().apply {
    color = Color.WHITE
    style = Paint.Style.STROKE
    strokeWidth = 10f
  }
  private val ovalPaintDetected = Paint().apply {
    color = Color.GREEN
    style = Paint.Style.STROKE
    strokeWidth = 10f
  }

  private val ovalRect = RectF()

  /**
   * Stays null until the first onMeasure, and onDraw returns early while it is null.
   */
  private var ovalCenter: OvalCenter? = null

  private val textPaintDefault = Paint().apply {
    color = Color.WHITE
    textSize = 50f
    textAlign = Paint.Align.CENTER
  }
  private val textPaintDetected = Paint().apply {
    color = Color.GREEN
    textSize = 50f
    textAlign = Paint.Align.CENTER
  }

  private var debugFaceBoxes: List<Rect> = emptyList()
    set(value) {
      field = value
      invalidate()
    }

  private val debugPaint = Paint().apply {
    color = Color.RED
    strokeWidth = 5f
    style = Paint.Style.STROKE
  }


  private var imageRect: RectF? = null

  var debugResult: DetectorResult? = null
    set(value) {
      // A non-null result also replaces imageRect and debugFaceBoxes, and the debugFaceBoxes
      // setter triggers a redraw. A null result clears only this field, so the previous imageRect
      // and boxes remain.
      value?.let {
        val rotatedBitmap = rotateBitmap(it)

        imageRect =
          PreviewRectMapper.calculateImageRect(
            imageWidth = it.imageDimensions.width,
            imageHeight = it.imageDimensions.height,
            imageRotation = it.rotation,
          )

        debugFaceBoxes = it.detectedFaces.map { face -> face.bounds }

        // The stored copy holds the rotated bitmap, not the one the detector produced.
        field = it.copy(imageBitmap = rotatedBitmap)

      } ?: run {
        field = null
      }
    }

  /**
   * Only 90, 180 and 270 produce a real rotation, and 270 is applied as -90, the same turn. Any
   * other nonzero value rotates by 0, which still makes a copy. For example, a 640x480 bitmap with
   * rotation 90 becomes 480x640.
   */
  private fun rotateBitmap(detectorResult: DetectorResult): Bitmap =
    if (detectorResult.rotation != 0) {
      val degrees = when (detectorResult.rotation) {
        90 -> 90f
        180 -> 180f
        270 -> -90f
        else -> 0
      }

      // The when mixes Float and Int branches, so degrees is not a Float and needs toFloat here.
      val matrix = Matrix().apply { postRotate(degrees.toFloat()) }

      Bitmap.createBitmap(
        detectorResult.imageBitmap,
        0,
        0,
        detectorResult.imageBitmap.width,
        detectorResult.imageBitmap.height,
        matrix,
        true
      )
    } else {
      detectorResult.imageBitmap
    }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val (ovalCenterX, ovalCenterY) = ovalCenter ?: return

    // Draw the oval
    canvas.drawOval(ovalRect, if (faceDetected) ovalPaintDetected else ovalPaintDefault)

    // Draw the text
    canvas.drawText(
      if (faceDetected) "Face detected" else "No face detected",
      ovalCenterX,
      ovalCenterY,
      if (faceDetected) textPaintDetected else textPaintDefault
    )
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // super.onMeasure must run first so measuredWidth and measuredHeight hold this pass's size.
    // The oval is always computed with rotation 0.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    ovalRect.set(
      PreviewRectMapper.calculateOvalRect(
        measuredWidth,
        measuredHeight,
        0
      )
    )
    calculateOvalCenter()
  }

  // The status text is placed below the oval's vertical center.
  private fun calculateOvalCenter() {
    // The y value is 1.5 times the oval's centerY in view coordinates. For example, an oval
    // centered at y=800 puts the text baseline at y=1200.
    ovalCenter = OvalCenter(
      x = ovalRect.centerX(),
      y = (ovalRect.centerY() + (ovalRect.centerY() / 2)),
    )
  }

  companion object

  /**
   * onDraw destructures this into the label's x and y coordinates.
   */
  private data class OvalCenter(val x: Float, val y: Float)
}
