// Stand-in for ML Kit's face detection (com.google.mlkit:face-detection), served only from Google's Maven repository
// and running on a native engine that the host JVM can't load. A face as the detector reports it.
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(val boundingBox: Rect, val headEulerAngleX: Float, val headEulerAngleY: Float)
