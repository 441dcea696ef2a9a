/*
 * Saves the target email, sends a reset email and stores the request result in state; a
 * whole-state observer calls navigator.onPause once for each newly stored successful result.
 */
package app.password

import app.account.ResetEmailUseCase
import app.auth.injection.AuthLandingPresenter
import app.auth.model.SuccessResult
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

class ResetPasswordViewModel(
    initialState: ResetPasswordState,
    private val sendResetPasswordEmail: ResetEmailUseCase,
    private val navigator: AuthLandingPresenter
) : BaseViewModel<ResetPasswordState>(initialState) {

    override val store: AuthLandingPresenter get() = navigator

    /**
     * Last request object the observer saw, so repeated state emissions carrying the same request
     * do not call onPause again.
     */
    private var lastSeenRequest: Any? = null

    init {
        // This observer gets the whole state; a newly delivered successful send request
        // triggers navigator.onPause().
        onEach {
            val request = it.sendResetPasswordEmailRequest
            if (request !== lastSeenRequest) {
                lastSeenRequest = request
                when (request) {
                    is SuccessResult<*> -> navigator.onPause()
                    else -> {}
                }
            }
        }
    }

    fun sendResetEmail(sendToEmail: String) {
        // The email is written to state before sending, so it is kept even if the send fails.
        setState { copy(email = sendToEmail) }
        val observable = sendResetPasswordEmail.sendResetEmail(email = sendToEmail)
        reduceAfter(observable) {
            copy(sendResetPasswordEmailRequest = it)
        }
    }

    companion object : AbstractViewModelFactory(
        viewModelClass = ResetPasswordViewModel::class
    )

}
