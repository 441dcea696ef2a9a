package com.elvotec.crew.features.mivero.presentation.auth

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.mivero.state.SelfieCaptureViewModel

/**
 * Hands each analysed camera frame to the capture's view model, which submits it to the face detector.
 */
internal class FrameAnalyzer(private val viewModel: SelfieCaptureViewModel) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) = viewModel.onFrameAvailable(image)
}
