/*
 * Two thin methods pass a phone number or an email straight to the account repository and return
 * its result.
 */
package app.account

import app.auth.storage.AccountRepository
import app.cache2.PhoneNumber

class AccountRequestUseCase(private val repository: AccountRepository) {

    fun requestByPhone(phoneNumber: PhoneNumber) = repository.startPhoneAuth(phoneNumber)

    fun requestByEmail(email: String) = repository.checkEmail(email)
}
