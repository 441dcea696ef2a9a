package app.mivero.state

import android.graphics.Rect
import app.viewmodel2.UiState
import com.elvotec.crew.features.mivero.presentation.DetectorResult
import z4.U_2
import z4.b0_2
import z4.b_2

/**
 * Defaults are the starting screen: no camera permission, no face, no frame or detector result.
 */
data class MiveRoState(
    @U_2 val isCameraGranted: Boolean = false,
    @U_2 val isFaceDetected: Boolean = false,
    val scanFrame: Rect? = null,
    val saveSelfieRequest: b_2 = b0_2.e,
    val detectorResult: DetectorResult? = null,
) : UiState
