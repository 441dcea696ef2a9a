/*
 * Holds login screen state and runs the password login through SessionUseCase, storing each result
 * as authRequest. An init observer watches authRequest and, once it holds a SuccessResult, asks
 * the AuthLandingPresenter to load data. Email edits update the state and call the presenter's
 * showError.
 */
package app.login

import app.account.SessionUseCase
import app.auth.injection.AuthLandingPresenter
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

class LoginViewModel(
        initialState: CredentialsState, private val login: SessionUseCase,
        private val navigator: AuthLandingPresenter) : BaseViewModel<CredentialsState>(initialState) {

    init {
        // Runs when BaseViewModel reports a change to authRequest, so loading is driven by the
        // stored result rather than by the login call itself.
        onEach(CredentialsState::authRequest) {
            if (it is SuccessResult<*>) {
                        store.loadData()
            }
        }
    }

    override val store: AuthLandingPresenter
        get() = navigator

    companion object Factory : AbstractViewModelFactory(LoginViewModel::class)

    private fun updateEmailState(email: String, stateState: CredentialsState) : CredentialsState =
            stateState.copy(credentialsCheck = stateState.credentialsCheck.copy(email = email))

    private fun updateCredentialsEmail(email: String, state: CredentialsState) : CredentialsState =
            state.copy(credentialsCheck = state.credentialsCheck.copy(email = email))

    private fun withAuthRequest(state: CredentialsState, authRequest: StatefulModel<*>) : CredentialsState =
            state.copy(authRequest = authRequest)

    fun onEmailChanged(currentEmailInput: String) {
        setState { updateEmailState(currentEmailInput, this) }
        store.showError(currentEmailInput)
    }

    fun onLoginSubmitted(email: String, password: String) {
        // The email is written to state before the request starts, so it stays stored even if the
        // login fails.
        setState { updateCredentialsEmail(email, this) }
        execute(login.loginWithPassword(email, password)) { withAuthRequest(this, it) }
    }
}
