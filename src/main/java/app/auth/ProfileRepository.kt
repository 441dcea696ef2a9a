/*
 * Handles the user session: logout and profile updates go to ProfileApi as RxJava Completables,
 * the cached profile is read and written through UserManager, and getProfile fetches the remote
 * profile and maps it with ProfileMapper.
 */
package app.auth

import app.access.Profile
import app.access.ProfileUpdate
import app.api.ProfileApi
import app.auth.storage.SessionRepository
import app.di.session.UserManager
import app.mapper.ProfileMapper
import auth.request.ProfileUpdateRequest
import io.reactivex.rxjava3.core.Completable as c_2
import io.reactivex.rxjava3.core.Maybe as k_2

class ProfileRepository(
    private val api: ProfileApi,
    private val mapper: ProfileMapper,
    private val localProfile: UserManager
) : SessionRepository {

    override fun logout(): c_2 {
        return api.logout()
    }

    /**
     * Saving null is how the cached profile is cleared.
     */
    override fun clearProfile() = localProfile.saveUser(null)

    /**
     * A null mobile leaves both mobile and verification_token null in the request.
     */
    override fun updateProfile(update: ProfileUpdate): c_2 {
        return api.updateProfile(ProfileUpdateRequest(
            first_name = update.firstName,
            last_name = update.lastName,
            photo_url = update.photoUrl,
            email = update.email,
            mobile = update.mobile?.number?.number,
            verification_token = update.mobile?.verificationToken?.value
        ))
    }

    override fun getLocalProfile(): Profile? = localProfile.loadUser()

    override fun saveLocalProfile(profile: Profile) = localProfile.saveUser(profile)

    override fun getProfile(): k_2<Profile> {
        return api.getProfile()
            .flatMapMaybe { profile ->
                when {
                    // A profile with neither active nor inactive employees completes the Maybe
                    // empty, so the mapper is never called and subscribers receive no profile.
                    profile.employees.isEmpty() &&
                            profile.inactive_employees.isEmpty() -> k_2.empty()
                    else -> k_2.just(profile)
                }
            }
            .map { mapper.toProfile(it) }
    }
}
