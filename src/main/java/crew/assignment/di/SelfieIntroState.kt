/*
 * UI state telling whether camera permission is granted, false at first.
 */
package crew.assignment.di

import app.viewmodel2.UiState

data class SelfieIntroState(val isCameraGranted: Boolean = false) : UiState {
}
