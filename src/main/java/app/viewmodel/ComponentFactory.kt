package app.viewmodel

import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState

/**
 * Builds a view model from its initial state (an assisted factory).
 */
interface ComponentFactory {
    fun create(initialState: UiState): BaseViewModel<*> = get(initialState)

    /** The name some generated providers build by; each provider overrides one of the two. */
    fun get(initialState: UiState): BaseViewModel<*> = create(initialState)
}
