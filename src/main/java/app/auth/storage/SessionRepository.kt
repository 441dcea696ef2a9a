package app.auth.storage

import app.access.Profile
import app.access.ProfileUpdate
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * The signed-in user's profile on the server and on the device (ProfileRepository).
 */
interface SessionRepository {
    fun logout(): Completable
    fun clearProfile()
    fun updateProfile(update: ProfileUpdate): Completable
    fun getLocalProfile(): Profile?
    fun saveLocalProfile(profile: Profile)
    fun getProfile(): Maybe<Profile>
}
