/*
 * Drives the one-time-code screen. Submitting a code runs the verification request chosen by the
 * AuthMode, resending fetches a new code, and the progress of each request is reduced into
 * OtpVerificationState. The init block subscribes to the one request field that the mode uses and
 * turns its outcome into calls on the AuthLandingPresenter.
 */
package app.otp

import app.access.AuthResult as LoginState
import app.access.OtpCheck
import app.account.OtpVerifyUseCase
import app.account.PendingCodeVerifier
import app.account.VerificationTokenHandler
import app.auth.injection.AuthLandingPresenter
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import auth.AuthMode
import com.elvotec.core.domain.model.DataUnavailableError
import app.auth.model.StatefulModel as Async
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult

internal class OtpVerificationViewModel(
    initialState: OtpVerificationState,
    private val verifyOtp: PendingCodeVerifier,
    private val verifyLogin: VerificationTokenHandler,
    private val resendOtp: OtpVerifyUseCase,
    private val navigator: AuthLandingPresenter,
) : BaseViewModel<OtpVerificationState>(initialState) {

    companion object : AbstractViewModelFactory(OtpVerificationViewModel::class)

    override val store: AuthLandingPresenter get() = navigator

    init {
        // Auth and VerifyProfile watch authRequest and Verify watches verificationRequest. This
        // must match the field that execute writes for the same mode, or outcomes are never acted
        // on.
        when(initialState.mode) {
            is AuthMode.Auth, is AuthMode.VerifyProfile -> onEach(OtpVerificationState::authRequest) { result ->
                if (result is SuccessResult<*>) {
                    when (val state = result.value as LoginState) {
                        is LoginState.Session -> store.loadData()
                        is LoginState.Invite -> store.showState(state.value)
                    }
                } else if (result is FailResult<*> && result.error == DataUnavailableError) {
                    // A DataUnavailableError on login leads to the same presenter call as
                    // contactUs.
                    store.onViewCreated()
                }
            }
            is AuthMode.Verify -> onEach(OtpVerificationState::verificationRequest) { state ->
                if (state is SuccessResult<*>) {
                    store.showData(state.value!!)
                }
            }
        }
    }

    fun onBackPressed() {
        store.onResume()
    }

    // "Not your account? Contact us": the help for finding the account that the code belongs to.
    fun contactUs() {
        store.onViewCreated()
    }

    fun submitOtp(code: String) {
        // withState reads the current state first, so the code is checked against the latest mode,
        // including any OtpCheck that a resend has replaced.
        withState { execute(code, it) }
    }

    fun onResendClicked() {
        withState { executeResend(it) }
    }

    private fun execute(code: String, state: OtpVerificationState) {
        // For Auth and VerifyProfile, the code is verified and the result is passed to
        // submitVerificationToken in one chain stored in authRequest. Verify only checks the code.
        // Each reducer lambda receives the state as this and the request status as it.
        when(val mode = state.mode) {
            is AuthMode.Auth, is AuthMode.VerifyProfile ->
                execute(verifyOtp.verifyCode(code, state.mode.otpCheck)
                    .flatMap { auth -> verifyLogin.submitVerificationToken(auth) }) { withAuthRequest(this, it) }
            is AuthMode.Verify ->
                execute(verifyOtp.verifyCode(code, mode.otpCheck)) { withVerificationRequest(this, it) }
        }
    }

    private fun executeResend(state: OtpVerificationState) {
        // Ignores the click while a resend is still loading, so repeated taps start only one
        // request.
        if (state.resendOtpRequest is LoadingState<*>) return
        execute(resendOtp.verifyOtp(state.mode.otpCheck)) { withResendOtpRequest(this, it) }
    }

    private fun withAuthRequest(state: OtpVerificationState, request: Async<*>): OtpVerificationState {
        return state.copy(authRequest = request)
    }

    private fun withVerificationRequest(state: OtpVerificationState, request: Async<*>): OtpVerificationState {
        return state.copy(verificationRequest = request)
    }

    private fun withResendOtpRequest(state: OtpVerificationState, request: Async<*>): OtpVerificationState {
        return state.copy(
            resendOtpRequest = request,
            mode = if (request is SuccessResult<*>) {
                state.mode.withOtpCheck((request as SuccessResult<OtpCheck>).value)
            } else state.mode,
        )
    }
}
