/*
 * Signs a user in by token, password, sign-up or password reset, and each path wraps the matching
 * repository Single in applySession. On success, the session token, profile and clock-out
 * onboarding flag are written before the cache wait starts. So those writes stay in place even if
 * the wait fails. If either cache completes without a value, firstOrError makes the returned
 * Single fail with NoSuchElementException.
 */
package app.account

import app.access.AuthSession
import app.access.PendingProfile
import app.auth.storage.AccountRepository
import app.auth.storage.AuthTokenPreference
import app.auth.storage.EmployeeCache
import app.auth.storage.OrgFeaturesCache
import app.auth.storage.ProfileCache
import io.reactivex.rxjava3.core.Single as v_2
import onboarding2.ClockOutOnboardingPreference

class SessionUseCase(
  private val repository: AccountRepository,
  private val profileCache: ProfileCache,
  private val employeeCache: EmployeeCache,
  private val featuresCache: OrgFeaturesCache,
  private val authTokenPreference: AuthTokenPreference,
  private val clockOutOnboardingShownPreference: ClockOutOnboardingPreference
) {

  /**
   * Persists the new authSession, then emits it once the cached employee and features
   * have each emitted a first value.
   */
  private fun applySession(single: v_2<AuthSession>) = single
    .doOnSuccess {
      authTokenPreference.setAuthSession(it)
      profileCache.saveProfile(it.profile)
      clockOutOnboardingShownPreference.markNotShown()
    }
    .flatMap { session ->
      employeeCache.valueChanges().firstOrError()
        .zipWith(featuresCache.valueChanges().firstOrError()) { _, _ -> }
        .map { session }
    }

  /**
   * The token is only used to fetch the profile, and the fetched session then gets the same
   * persistence and cache wait as a password login.
   */
  fun loginWithToken(authToken: String) = applySession(repository.fetchProfile(authToken))

  fun loginWithPassword(
    email: String,
    password: String
  ) = applySession(repository.signInWithEmail(email, password))

  fun signUp(pendingProfile: PendingProfile) = applySession(repository.createProfile(pendingProfile))

  fun resetPassword(
    resetPasswordToken: String,
    password: String
  ) = applySession(repository.resetPassword(resetPasswordToken, password))
}
