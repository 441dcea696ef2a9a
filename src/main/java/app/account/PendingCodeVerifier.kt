/*
 * Forwards a code and its pending OtpCheck unchanged to the repository's verifyCode and returns
 * that call's result.
 */
package app.account

import app.access.OtpCheck
import app.auth.storage.AccountRepository

/**
 * Routes pending-code validation to the repository.
 */
class PendingCodeVerifier(
        private val repository: AccountRepository,
) {

    fun verifyCode(code: String, pendingCheck: OtpCheck) =
            repository.verifyCode(code, pendingCheck)
}
