/*
 * Drives a selfie capture screen: it tracks camera permission, feeds preview frames to a face
 * detector, decides whether a large enough, framed and forward-facing face is visible, and saves a
 * captured photo. Permission results and detector results flow into state, and a listener on
 * detectorResult runs the face check on a background dispatcher and writes isFaceDetected and
 * scanFrame back. A capture is ignored while an earlier save is still loading. A successful save
 * reports UriSelected through the navigator, while close, reset and camera failure report
 * Cancelled or Rejected.
 */
package app.mivero.state

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import app.camera.PermissionState
import app.camera.PickResult
import app.camera.access.CameraAccessGate
import app.facedetection.DetectedFace
import app.navigation.Navigator
import app.photo.PhotoFileSaver
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.airbnb.mvrx.Loading
import com.elvotec.crew.features.mivero.presentation.DetectorResult
import com.elvotec.crew.features.mivero.presentation.ImageProxyProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class SelfieCaptureViewModel(
    initialState: SelfieCaptureState,
    private val resolveCameraAccess: CameraAccessGate,
    private val imageProxyProcessor: ImageProxyProcessor,
    private val saveSelfieImage: PhotoFileSaver,
    override val store: Navigator,
) : BaseViewModel<SelfieCaptureState>(initialState) {
    init {
        resolveCameraAccess
            .results()
            .asFlow()
            .distinctUntilChanged()
            .onEach { permissionState ->
                val granted = permissionState == PermissionState.Granted
                // Any state other than Granted releases the gate before state records false;
                // distinctUntilChanged keeps a repeated identical state from doing this twice.
                if (!granted) resolveCameraAccess.release()
                setState { copy(isCameraGranted = granted) }
            }.launchIn(viewModelScope)

        // Each shared detector result is written into state, which in turn triggers the
        // detectorResult listener below.
        observeState(imageProxyProcessor.getSharedResult()) { copy(detectorResult = it as DetectorResult) }

        onEach(SelfieCaptureState::detectorResult) { detectorResult ->
            if (detectorResult == null) return@onEach
            // Runs for every new non-null result; null results leave isFaceDetected and scanFrame
            // unchanged.
            processDetectorResult(detectorResult)
        }

        onAsync(SelfieCaptureState::saveSelfieRequest, onSuccess = { store.showData(PickResult.UriSelected(it)) })
    }

    override fun resetState() {
        close()
    }

    fun close() {
        store.showData(PickResult.Cancelled)
    }

    /**
     * Called when an exception occurs with the camera
     * */
    fun onCameraFailure(exception: Throwable) {
        Timber.tag("SelfieCaptureViewModel").d(exception)
        store.showData(PickResult.Rejected("device failure"))
    }

    /**
     * Handle image capture proxy
     * */
    fun onImageCaptured(imageProxy: ImageProxy) {
        withState { state ->
            // a save is already in progress, drop this capture
            if (state.saveSelfieRequest is Loading) {
                imageProxy.close()
                return@withState
            }

            suspend {
                val image = imageProxy.toRotatedBitmap() // apply the reported rotation
                // The proxy is closed as soon as the bitmap exists, so the frame is not held
                // during file saving.
                imageProxy.close()
                saveSelfieImage.savePhoto(image)
            }.execute { copy(saveSelfieRequest = it) }
        }
    }

    /**
     * Received a single image frame, submit it to the detector for processing
     * */
    fun onFrameAvailable(imageProxy: ImageProxy) {
        imageProxyProcessor.processImage(imageProxy)
    }

    /**
     * User requested access to camera
     * */
    fun onRequestCameraAccess() {
        resolveCameraAccess.requestPermission()
    }

    private suspend fun processDetectorResult(detectorResult: DetectorResult) {
        withContext(Dispatchers.Default) {
            val detected = detectorResult.detectedFaces

            val dimensions = detectorResult.imageDimensions

            val targetImageSize =
                PreviewRectMapper.mapToPreview(
                    dimensions.width,
                    dimensions.height,
                    detectorResult.rotation,
                )

            val rect =
                Rect().apply {
                    // Rounds the mapped area outward to whole pixels, so the integer frame never
                    // shrinks inside the mapped one.
                    targetImageSize.roundOut(this)
                }

            // A face must cover at least 30 percent of the frame on both axes, e.g. a 480x640
            // frame needs bounds of at least 144x192.
            val minWidth = rect.width() * 0.3f
            val minHeight = rect.height() * 0.3f

            val faceDetected =
                detected.any { detectedFace ->
                    val isLargeEnough = detectedFace.bounds.width() >= minWidth && detectedFace.bounds.height() >= minHeight
                    // The face bounds must lie fully inside the frame; a face touching past any
                    // edge is rejected even if large enough.
                    val withinBorders = rect.contains(detectedFace.bounds)
                    isLargeEnough && withinBorders && isWithinHeadPoseLimits(detectedFace)
                }

            setState {
                copy(
                    isFaceDetected = faceDetected,
                    scanFrame = rect,
                )
            }
        }
    }

    private fun isWithinHeadPoseLimits(faceResult: DetectedFace): Boolean {
        val ax = faceResult.headEulerAngleX // Head is rotated up and down e.g. looking up/down
        val ay = faceResult.headEulerAngleY // Head is rotated sideways e.g. looking left/right

        // Both ranges are inclusive, so 15 degrees passes while 15.5 degrees of looking up fails.
        return ax in -15f..15f && ay in -15f..15f
    }

    private fun ImageProxy.toRotatedBitmap(): Bitmap {
        val rotation = imageInfo.rotationDegrees
        val bitmap = toBitmap()

        // Without rotation, the decoded bitmap is returned as is, with no second copy.
        if (rotation == 0) return bitmap

        val angle =
            when (rotation) {
                90 -> 90f
                180 -> 180f
                // A 270 degree rotation is applied as -90, which gives the same orientation;
                // unknown values rotate by zero.
                270 -> -90f
                else -> 0f
            }

        val matrix =
            Matrix().apply {
                postRotate(angle)
            }

        // For 90 degree turns the result swaps width and height; the final true enables filtering
        // while transforming.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Lets the shared factory build this view model by its class.
     */
    companion object : AbstractViewModelFactory(SelfieCaptureViewModel::class)
}
