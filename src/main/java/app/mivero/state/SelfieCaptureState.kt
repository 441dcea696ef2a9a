/*
 * Holds the selfie screen's UI state; Mavericks saves and restores only the two @PersistState
 * flags, while the scan frame, save request and detector result return to their defaults.
 */
package app.mivero.state

import android.graphics.Rect
import android.net.Uri
import app.viewmodel2.UiState
import com.elvotec.crew.features.mivero.presentation.DetectorResult
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.Async

data class SelfieCaptureState(
    @PersistState val isCameraGranted: Boolean = false,
    @PersistState val isFaceDetected: Boolean = false,
    val scanFrame: Rect? = null,
    val saveSelfieRequest: Async<Uri> = Uninitialized,
    val detectorResult: DetectorResult? = null,
) : UiState
