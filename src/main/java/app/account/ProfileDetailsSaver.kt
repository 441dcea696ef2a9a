/*
 * Registers an account, stores the returned session and its profile, then waits for the employee
 * cache to emit once before emitting the registration result.
 */
package app.account

import app.access.SignUpResult
import app.access.SignUpDetails
import app.auth.storage.AccountRepository
import app.auth.storage.AuthTokenPreference
import app.auth.storage.EmployeeCache
import app.auth.storage.ProfileCache
import io.reactivex.rxjava3.core.Single

class ProfileDetailsSaver(
  private val repository: AccountRepository,
  private val profileCache: ProfileCache,
  private val employeeCache: EmployeeCache,
  private val authTokenPreference: AuthTokenPreference
) {
  fun saveDetails(details: SignUpDetails): Single<SignUpResult> =
    repository.registerAccount(details)
      .doOnSuccess {
        // These side effects run before the flatMap below, so the session and profile are stored
        // before the employee cache is awaited.
        authTokenPreference.setAuthSession(it.session)
        profileCache.saveProfile(it.session.profile)
      }
      .flatMap { result ->
        // Passes the result on once the employee cache has emitted
        employeeCache.valueChanges().firstOrError()
          .flatMap { Single.just(result) }
      }
}
