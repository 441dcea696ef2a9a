package app.account

import app.auth.storage.AuthTokenPreference
import app.auth.storage.OnboardingController
import app.auth.storage.SessionRepository
import app.auth.storage.UserTracker
import gj.c_2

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
    userTracker.clearUser()
  }

  // Logout: run every logout hook, ignoring their errors, then the repository's logout,
  // also ignoring its errors, and finally clear the local state.
  fun logout(): c_2 =
    c_2.k(*logoutHooks.map { it.onLogout() }.toTypedArray())
      .m()
      .c(repository.logout())
      .m()
      .g { clearSession() }
}
