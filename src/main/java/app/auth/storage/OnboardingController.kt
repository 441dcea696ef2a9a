package app.auth.storage

import io.reactivex.rxjava3.core.Completable

/**
 * A step that runs when the user logs out (LogoutUseCase's hooks).
 */
interface OnboardingController {
    fun onLogout(): Completable
}
