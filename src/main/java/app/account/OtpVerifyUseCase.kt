package app.account

import app.access.OtpCheck
import app.auth.storage.AccountRepository

/**
 * Routes the verify call to the repository.
 */
class OtpVerifyUseCase(
        private val repository: AccountRepository,
) {

    /**
     * The check object goes to the repository unchanged.
     */
    fun verifyOtp(otpCheck: OtpCheck) =
            repository.resendCode(otpCheck)
}
