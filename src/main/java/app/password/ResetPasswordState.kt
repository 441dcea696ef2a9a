/*
 * Holds the email for a reset, marked for persistence, and the send request's result, which starts
 * as EmptyItemModel.
 */
package app.password

import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import com.airbnb.mvrx.PersistState
import app.viewmodel2.UiState

data class ResetPasswordState(
    @PersistState val email: String = "",
    val sendResetPasswordEmailRequest: Async<*> = EmptyItemModel
) : UiState {

    constructor(email: String) : this(email, EmptyItemModel)
}
