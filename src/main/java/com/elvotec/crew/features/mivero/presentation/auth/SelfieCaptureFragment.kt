/*
 * Runs a front-camera selfie screen with CameraX: preview frames go to a face analyzer, and a tap
 * on the button takes one high-quality still. onResume asks the view model for camera access, and
 * each distinct true value of isCameraGranted requests the camera provider. When that future
 * resolves on the main executor, startCamera builds the use cases, clears old bindings and binds
 * preview, analysis and capture to the view lifecycle. View-model state drives the oval overlay
 * and whether the button is enabled. Captured images and failures go back to the view model, and
 * failures also open a retry or continue dialog.
 */
package com.elvotec.crew.features.mivero.presentation.auth

import app.common.clicks
import app.common.getThemeColor
import app.common.showDialog
import app.common.logDialogError as reportError
import app.dialog2.ConfirmDialogBuilder
import app.flags.FeatureFlags
import app.mivero.state.SelfieCaptureState
import app.mivero.state.SelfieCaptureViewModel
import timber.log.Timber as Logger2
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Surface
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.common.util.concurrent.ListenableFuture
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockInMiveRoBinding
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

/**
 * The camera fields are lateinit and are assigned only by setUpCamera or requestCameraProvider, so
 * they hold values only after the provider future has resolved.
 */
class SelfieCaptureFragment :
    BaseFragment<ClockInMiveRoBinding>(ClockInMiveRoBinding::inflate) {

    private val viewModel: SelfieCaptureViewModel by fragmentViewModel()
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var preview: Preview
    private lateinit var imageAnalyzer: ImageAnalysis
    private lateinit var imageCapture: ImageCapture
    /**
     * Lazy because requireContext fails before the fragment is attached; the provider listener,
     * the analyzer and the capture callback all run on this main-thread executor.
     */
    private val mainExecutor by lazy { ContextCompat.getMainExecutor(requireContext()) }
    private val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    /**
     * Belongs to the fragment instance rather than the view, so it lives across view recreation
     * and is shut down only in onDestroy.
     */
    private val imageCaptureIoExecutor = Executors.newSingleThreadExecutor()

    /**
     * Called only from startCamera, which runs from the future's listener, so get() returns the
     * already-completed provider without blocking.
     */
    private fun setUpCamera() {
        cameraProvider = cameraProviderFuture.get()
        // One selector is shared by all three use cases: take the highest available resolution,
        // even at the cost of capture rate.
        val resolutionSelector = ResolutionSelector.Builder()
            .setAllowedResolutionMode(ResolutionSelector.PREFER_HIGHER_RESOLUTION_OVER_CAPTURE_RATE)
            .setResolutionStrategy(ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY)
            .build()
        preview = Preview.Builder()
            .setTargetRotation(Surface.ROTATION_0)
            .setResolutionSelector(resolutionSelector)
            .build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        val frontCamera =
            cameraProvider.availableCameraInfos.find { it.lensFacing == CameraSelector.LENS_FACING_FRONT }

        imageAnalyzer = ImageAnalysis.Builder()
            .setTargetRotation(Surface.ROTATION_0)
            .setResolutionSelector(resolutionSelector)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        imageAnalyzer.setAnalyzer(mainExecutor, FrameAnalyzer(viewModel))

        imageCapture = ImageCapture.Builder()
            .setIoExecutor(imageCaptureIoExecutor)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setResolutionSelector(resolutionSelector)
            .build()
    }

    /**
     * Logs the error, then shows no dialog if there is no activity, no view or the activity is
     * finishing, reporting each case instead. Retry passes the original error to onCameraFailure,
     * and the negative button closes the flow.
     */
    private fun showPhotoErrorDialog(e: Throwable) {
        Logger2.e(e, "Error setting-up using camera for photo check-in")
        val context = requireContext()
        val failureMessage = requireContext().getText(R.string.BUTTON_CONTINUE)
        val message = context.getString(R.string.CHECK_IN_PHOTO_CAMERA_ERROR)
        val hostActivity = activity
        if (hostActivity == null) {
            reportError("Calling showAlert on fragment not attached to activity")
            return
        }
        // viewLifecycleOwner throws when no view exists, and runCatching turns that into null.
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
            reportError("Calling showAlert when fragment has no view")
            return
        }
        if (hostActivity.isFinishing) {
            reportError("Calling showAlert when activity is finishing")
            return
        }
        val builder = ConfirmDialogBuilder(hostActivity)
        builder.setTitle(R.string.DIALOG_SOMETHING_WENT_WRONG_TITLE)
        builder.setMessage(message)
        // Not cancelable, so the user must pick retry or continue.
        builder.setCancelable(false)
        builder.setPositiveButton(app.common.R.string.BUTTON_RETRY) { dialog, _ ->
            dialog.dismiss()
            viewModel.onCameraFailure(e)
        }
        // The span runs from 0 to the end of the appended text, so the whole negative label takes
        // the theme colour.
        val span = SpannableStringBuilder()
        val color = context.getThemeColor(R.attr.wyColorOnSurfaceVariant)
        val colorSpan = ForegroundColorSpan(color)
        val start = span.length
        span.append(failureMessage)
        span.setSpan(colorSpan, start, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setNegativeButton(SpannedString(span)) { dialog, _ ->
            dialog.dismiss()
            viewModel.close()
        }
        val alertDialog = builder.create()
        alertDialog.show()
        hostActivity.showDialog(lifecycleOwner, alertDialog, null)
    }

    /**
     * Lets startCamera send any exception that escapes unbindCamera to the error dialog.
     */
    private fun tryUnbindCamera() {
        try {
            unbindCamera()
        } catch (error: Exception) {
            showPhotoErrorDialog(error)
        }
    }

    /**
     * unbindAll detaches every use case; a failure here is only logged, so the capture success
     * path still hands the image on.
     */
    private fun unbindCamera() {
        try {
            cameraProvider.unbindAll()
        } catch (e: Exception) {
            Logger2.e(e, "Failed unbinding check-in camera")
        }
    }

    /**
     * On success the camera is unbound first, which stops preview and analysis, and then the
     * ImageProxy goes to the view model; this method does not close the image.
     */
    private fun takePhoto() {
        val imageCapturedCallback = object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                super.onCaptureSuccess(image)
                unbindCamera()
                viewModel.onImageCaptured(image)
            }

            override fun onError(exception: ImageCaptureException) {
                super.onError(exception)
                showPhotoErrorDialog(exception)
            }
        }
        imageCapture.takePicture(mainExecutor, imageCapturedCallback)
    }

    /**
     * Each granted emission creates a new future, and its listener starts the camera on the main
     * thread.
     */
    private fun requestCameraProvider() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            { startCamera() },
            mainExecutor
        )
    }

    /**
     * Order matters: build the use cases, clear earlier bindings so that a repeated grant can
     * rebind, then bind to the view lifecycle so CameraX stops when the view is destroyed. Linear
     * zoom 0 is the widest end of the 0 to 1 range.
     */
    private fun startCamera() {
        try {
            setUpCamera()
            tryUnbindCamera()
            val camera = cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelector,
                preview,
                imageAnalyzer,
                imageCapture,
            )
            camera.cameraControl.setLinearZoom(0.toFloat())
        } catch (e: Exception) {
            showPhotoErrorDialog(e)
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        binding.ovalOverlay.faceDetected = state.isFaceDetected
        // For example, with no face detected but the bypass flag on, the button is still enabled.
        val isTakePhotoEnabled =
            state.isFaceDetected || FeatureFlags.getAllowFaceDetectionByPass()
        binding.takePhotoButton.isEnabled = isTakePhotoEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly keeps the same value from being delivered again when the fragment is
        // recreated; a value of false does nothing.
        viewModel.onEach(SelfieCaptureState::isCameraGranted, UniqueOnly("isCameraGranted")) { isGranted ->
            when (isGranted) {
                true -> requestCameraProvider()
                else -> Unit
            }
        }

        // A failed save opens the same dialog, where retry reports the failure through
        // onCameraFailure.
        viewModel.onAsync(
            SelfieCaptureState::saveSelfieRequest,
            UniqueOnly("saveSelfieRequest"),
            onFail = ::showPhotoErrorDialog
        )

        setBackPressHandler(viewModel::close)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets capture IO tasks already queued finish, but accepts no new ones.
        imageCaptureIoExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // Asked on every resume, so access granted outside the app, for example in settings, can
        // start the camera when the user returns.
        viewModel.onRequestCameraAccess()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both click subscriptions go into disposables, which the base fragment holds; cancel and
        // back press both end in close.
        val subscriptions = disposables
        subscriptions += binding.cancelButton.clicks().subscribe {
            viewModel.close()
        }
        subscriptions += binding.takePhotoButton.clicks().subscribe {
            takePhoto()
        }
    }
}
