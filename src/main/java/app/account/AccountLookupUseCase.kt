/*
 * Three lookups delegate straight to the account repository, by phone, by email or by both, and
 * return the repository call's result unchanged.
 */
package app.account

import app.auth.storage.AccountRepository
import app.cache2.PhoneNumber

class AccountLookupUseCase(private val repository: AccountRepository) {

    fun findByPhone(phoneNumber: PhoneNumber) = repository.requestPhoneAuth(phoneNumber)

    fun findByEmail(email: String) = repository.requestEmailAuth(email)

    fun findByEmailAndPhone(email: String, phoneNumber: PhoneNumber) =
        repository.requestAuthByEmailAndPhone(email, phoneNumber)
}
