/*
 * Returns the repository's password-reset Completable for the email without adding any behaviour
 * of its own.
 */
package app.account

import app.auth.storage.AccountRepository
import io.reactivex.rxjava3.core.Completable as c_2

class ResetEmailUseCase(
  private val repository: AccountRepository
) {

  fun sendResetEmail(email: String): c_2 =
    repository.requestPasswordReset(email)
}
