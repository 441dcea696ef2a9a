package app.mivero.state

import android.graphics.RectF

/**
 * The rectangles of the selfie capture: the camera frame as the detector sees it upright, and the oval the face
 * is to fill on the preview.
 */
object PreviewRectMapper {
    /** The frame in the detector's upright coordinates: a frame turned by 90 or 270 degrees swaps its sides. */
    fun mapToPreview(width: Float, height: Float, rotation: Int): RectF = calculateImageRect(width, height, rotation)

    fun calculateImageRect(imageWidth: Float, imageHeight: Float, imageRotation: Int): RectF =
        if (imageRotation % 180 == 0) RectF(0f, 0f, imageWidth, imageHeight) else RectF(0f, 0f, imageHeight, imageWidth)

    /** An upright oval centred in the view, 70% of its width and 1.3 times as tall, within the view's height. */
    fun calculateOvalRect(width: Int, height: Int, rotation: Int): RectF {
        val (w, h) = if (rotation % 180 == 0) width to height else height to width
        val ovalWidth = w * 0.7f
        val ovalHeight = minOf(ovalWidth * 1.3f, h * 0.9f)
        return RectF((w - ovalWidth) / 2, (h - ovalHeight) / 2, (w + ovalWidth) / 2, (h + ovalHeight) / 2)
    }
}
