package app.account

import app.auth.storage.AccountRepository
import app.cache2.PhoneNumber

/**
 * Routes phone-code requests to the repository.
 */
class PhoneCodeUseCase(
        private val repository: AccountRepository,
) {

    /**
     * The phone number goes to the repository unchanged.
     */
    fun requestPhoneCode(phoneNumber: PhoneNumber) =
            repository.checkPhone(phoneNumber)
}
