package app.facedetection

import android.graphics.Rect
import com.google.mlkit.vision.face.Face

/**
 * A face found in a camera frame: its box in the upright frame and the head's pitch (X) and yaw (Y) in degrees.
 */
data class DetectedFace(val bounds: Rect, val headEulerAngleX: Float, val headEulerAngleY: Float) {
    constructor(face: Face) : this(face.boundingBox, face.headEulerAngleX, face.headEulerAngleY)
}
