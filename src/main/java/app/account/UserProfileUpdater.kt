/*
 * Sends a profile update to the session repository, then merges the same update into the cached
 * profile, saves it and emits it. The merged personal details are copied into the profile info,
 * into each active and inactive employee, and into matching entries of each employee's
 * organization time-approver and worker lists.
 */
package app.account

import app.access.Employee
import app.access.EmployeeInfo
import app.access.PersonalDetails
import app.access.Profile
import app.access.ProfileUpdate
import app.auth.storage.ProfileCache
import app.auth.storage.SessionRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

class UserProfileUpdater(
  private val userRepository: SessionRepository,
  private val cache: ProfileCache
) {

  fun updateUser(update: ProfileUpdate): Single<Profile> =
    userRepository.updateProfile(update)
      .andThen(SingleSource<Profile> { observer ->
        val profile = cache.requireValue().mergeUpdate(update)
        // The cache is read and saved only after the remote update completes, so an error from
        // updateProfile skips the merge and the save.
        cache.saveProfile(profile)

        observer.onSuccess(profile)
      })

  private fun Profile.mergeUpdate(update: ProfileUpdate): Profile {
    val updatedPersonalDetails = with(personalDetails) {
      // Null fields in the update keep the existing value, so an update carrying only an email
      // changes only the email.
      copy(
        firstName = update.firstName ?: firstName,
        lastName = update.lastName ?: lastName,
        email = update.email ?: email,
        mobile = update.mobile?.number?.number ?: mobile,
        photoUrl = update.photoUrl ?: photoUrl
      )
    }

    return copy(
      info = info.copy(personalDetails = updatedPersonalDetails),
      activeEmployees = activeEmployees.map { it.withUserInfo(updatedPersonalDetails) },
      inactiveEmployees = inactiveEmployees.map { it.withUserInfo(updatedPersonalDetails) }
    )
  }

  private fun Employee.withUserInfo(details: PersonalDetails): Employee =
    copy(
      info = info.copy(personalDetails = details),
      organization = organization.copy(
        timeApprovers = organization.timeApprovers.replaceMatching(infoId, details),
        workers = organization.workers.replaceMatching(infoId, details)
      )
    )

  private fun List<EmployeeInfo>.replaceMatching(id: Int, details: PersonalDetails): List<EmployeeInfo> =
    map {
      when (it.id) {
        // An entry whose id equals the employee's infoId gets the new details; every other entry
        // passes through unchanged.
        id -> it.copy(personalDetails = details)
        else -> it
      }
    }
}
