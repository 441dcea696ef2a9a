/*
 * Sends a new password with the stored reset token and calls navigator.loadData once the request
 * state becomes a SuccessResult.
 */
package app.password

import app.account.SessionUseCase
import app.auth.injection.AuthLandingPresenter
import app.auth.model.SuccessResult
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

class NewPasswordViewModel(
    initialState: NewPasswordState,
    private val login: SessionUseCase,
    private val navigator: AuthLandingPresenter
) : BaseViewModel<NewPasswordState>(initialState) {

    override val store: AuthLandingPresenter get() = navigator

    init {
        // Watches only authRequest, and any value other than a SuccessResult is ignored.
        onEach(NewPasswordState::authRequest) {
            when (it) {
                is SuccessResult<*> -> navigator.loadData()
                else -> {}
            }
        }
    }

    fun submitNewPassword(password: String) {
        withState { state ->
            execute(login.resetPassword(
                resetPasswordToken = state.resetPasswordToken,
                password = password
            )) {
                // The request's result is stored in authRequest, which the observer in init reacts
                // to.
                copy(authRequest = it)
            }
        }
    }

    companion object : AbstractViewModelFactory(NewPasswordViewModel::class)
}
