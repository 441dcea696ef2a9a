/*
 * Login screen state: the entered credentials plus the status of the latest login request, which
 * starts as EmptyItemModel.
 */
package app.login

import app.access.CredentialsCheck
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.viewmodel2.UiState

data class CredentialsState(
        val credentialsCheck: CredentialsCheck,
        val authRequest: StatefulModel<*> = EmptyItemModel) : UiState {

    constructor(credentialsCheck: CredentialsCheck) : this(credentialsCheck, EmptyItemModel)
}
