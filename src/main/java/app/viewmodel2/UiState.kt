package app.viewmodel2

import com.airbnb.mvrx.MavericksState

/**
 * The state of a [BaseViewModel].
 */
interface UiState : MavericksState {
    fun isInitialized(): Boolean = true
}
