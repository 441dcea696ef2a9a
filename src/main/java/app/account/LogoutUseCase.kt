package app.account

import app.auth.storage.AuthTokenPreference
import app.auth.storage.OnboardingController
import app.auth.storage.SessionRepository
import app.auth.storage.UserTracker
import io.reactivex.rxjava3.core.Completable as c_2

/**
 * onLogout() runs on every hook as soon as logout() is called, since map is eager.
 */
class LogoutUseCase(
  private val repository: SessionRepository,
  private val authTokenPreference: AuthTokenPreference,
  private val logoutHooks: Set<@JvmSuppressWildcards OnboardingController>,
  private val userTracker: UserTracker
) {

  private fun clearSession() {
    // The token is cleared before the tracked user.
    authTokenPreference.clear()
    userTracker.setSuperProperties()
  }

  // Logout: run every logout hook, ignoring their errors, then the repository's logout,
  // also ignoring its errors, and finally clear the local state.
  fun logout(): c_2 =
    c_2.mergeArray(*logoutHooks.map { it.onLogout() }.toTypedArray())
      .onErrorComplete()
      .andThen(repository.logout())
      .onErrorComplete()
      .doFinally { clearSession() }
}
