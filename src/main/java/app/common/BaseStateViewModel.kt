package app.common

import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState

abstract class BaseStateViewModel<S : UiState>(initialState: S) : BaseViewModel<S>(initialState) {
    /**
     * No default is given, so every subclass must supply its own clearFilters().
     */
    abstract fun clearFilters()
}
