package app.otp

import app.viewmodel2.UiState
import auth.AuthMode
import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import com.airbnb.mvrx.PersistState

/**
 * Holds OTP verification state and requests
 * [authRequest] - requests made to verify the code and log in
 * [verificationRequest] - requests made to verify code
 * [resendOtpRequest] - requests made to resend OTP
 * [modeDescription] - short text for a user about their OTP request
 */
internal data class OtpVerificationState(
    @PersistState val mode: AuthMode,
    val authRequest: Async<*> = EmptyItemModel,
    val verificationRequest: Async<*> = EmptyItemModel,
    val resendOtpRequest: Async<*> = EmptyItemModel,
) : UiState {

    /**
     * A one-argument constructor. All three requests start as EmptyItemModel, the same as the
     * defaults. modeDescription is a getter, so it follows mode after a resend.
     */
    constructor(mode: AuthMode) : this(mode, EmptyItemModel)

    /**
     * Describes where the OTP is sent
     */
    val modeDescription: String get() = mode.otpCheck.sentTo
}
