/*
 * Signs in with a verification token. When the result is a Session, it stores the session and
 * profile, marks the clock-out onboarding as not shown, and waits for the employee cache to emit
 * once before passing the result on. Any other result is passed through without side effects.
 */
package app.account

import app.access.AuthVerificationToken
import app.access.AuthResult as VerificationResult
import app.access.AuthResult.Session as Verified
import app.auth.storage.AccountRepository
import app.auth.storage.AuthTokenPreference
import app.auth.storage.EmployeeCache
import app.auth.storage.ProfileCache
import io.reactivex.rxjava3.core.Single
import onboarding2.ClockOutOnboardingPreference

/**
 * Submits a verification token and, for a verified user, stores the session and profile.
 */
class VerificationTokenHandler(
  private val repository: AccountRepository,
  private val profileCache: ProfileCache,
  private val employeeCache: EmployeeCache,
  private val authTokenPreference: AuthTokenPreference,
  private val clockOutOnboardingShownPreference: ClockOutOnboardingPreference
) {

  fun submitVerificationToken(verificationToken: AuthVerificationToken): Single<VerificationResult> =
    repository.signInWithToken(verificationToken)
      .doOnSuccess {
        // Only a Verified result touches stored state, and the flatMap below uses the same check
        // to decide whether to wait on the employee cache.
        if (it is Verified) {
          authTokenPreference.setAuthSession(it.session)
          profileCache.saveProfile(it.session.profile)
          clockOutOnboardingShownPreference.markNotShown()
        }
      }
      .flatMap { verificationResult ->
        when (verificationResult) {
          is Verified ->
            employeeCache.valueChanges().firstOrError()
              .flatMap { Single.just(verificationResult) }

          else -> Single.just(verificationResult)
        }
      }
}
