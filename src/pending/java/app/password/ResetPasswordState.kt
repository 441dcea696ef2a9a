package app.password

import app.auth.model.Async
import app.auth.model.EmptyItemModel
import app.persist.PersistState
import app.viewmodel2.UiState

data class ResetPasswordState(
    @PersistState val email: String = "",
    val sendResetPasswordEmailRequest: Async = EmptyItemModel
) : UiState {

    /**
     * Builds the state from an email alone, leaving the send request empty.
     */
    constructor(email: String) : this(email, EmptyItemModel)
}
