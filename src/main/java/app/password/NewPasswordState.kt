/*
 * Holds the reset token, marked for persistence, and the reset request's result, which starts as
 * EmptyItemModel.
 */
package app.password

import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import com.airbnb.mvrx.PersistState
import app.viewmodel2.UiState

data class NewPasswordState(
    @PersistState val resetPasswordToken: String,
    val authRequest: Async<*> = EmptyItemModel
) : UiState {

    constructor(token: String) : this(token, EmptyItemModel)
}
