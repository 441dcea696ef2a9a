/*
 * Converts the current-user record into a Profile and back, delegating personal fields to
 * PersonalDetailsMapper and each employee to EmployeeMapper. The forced-upgrade block is mapped by
 * a pair of private extensions. Decoding it, like the whole profile in toProfileOrNull, is wrapped
 * so that a failure is logged and turned into null instead of thrown.
 */
package app.mapper

import app.access.AppUpgrade
import app.access.Profile
import app.access.ProfileInfo
import timber.log.Timber as Logger
import app.models.CurrentUser
import app.models.VersionGate
import app.time.toTimestamp

class ProfileMapper(
    private val personalDetailsMapper: PersonalDetailsMapper,
    private val employeeMapper: EmployeeMapper
){
    /**
     * The return null inside runCatching leaves the whole function because runCatching is inline;
     * a missing min_supported_version falls back to a fixed version string, and any exception
     * while building is logged and yields null.
     */
    private fun VersionGate?.toForcedUpgrade(): AppUpgrade? {
        return runCatching {
            if(this == null) return null
            AppUpgrade(
                minSupportedVersion = min_supported_version ?: "1.12.5",
                forcedPrompt = AppUpgrade.Prompt(
                    title = forced_title,
                    message = forced_body
                ),
                optionalPrompt = AppUpgrade.Prompt(
                    title = reminder_title,
                    message = reminder_body
                ),
                startDate = start_dt_unix.toDate(),
                endDate = end_dt_unix.toDate()
            )
        }.onFailure { Logger.e(it, "Data error") }.getOrNull()
    }

    private fun AppUpgrade?.toForcedUpgradeData(): VersionGate?{
        if(this == null) return null
        return VersionGate(
            min_supported_version = this.minSupportedVersion,
            forced_title = this.forcedPrompt.title,
            forced_body = this.forcedPrompt.message,
            reminder_title = this.optionalPrompt.title,
            reminder_body = this.optionalPrompt.message,
            start_dt_unix = this.startDate.toTimestamp(),
            end_dt_unix = this.endDate.toTimestamp()
        )
    }


    /**
     * Same result as toProfile, but any exception is logged under "Data error" and null is
     * returned.
     */
    fun toProfileOrNull(data: CurrentUser): Profile?{
        return runCatching {
            toProfile(data)
        }.onFailure {
            Logger.e(it, "Data error")
        }.getOrNull()
    }

    /**
     * ProfileInfo is built once, and its id and the same personalDetails are passed to every
     * active and inactive employee mapping.
     */
    fun toProfile(data: CurrentUser):Profile{
        val personalDetails = personalDetailsMapper.toPersonalDetails(data)
        val profileInfo = ProfileInfo(
            id = data.id,
            personalDetails = personalDetails
        )
        return Profile(
            info = profileInfo,
            countryCode = data.country_code,
            uniqueHash = data.intercom_user_hash,
            activeEmployees = data.employees.map { employeeMapper.toEmployee(profileInfo.id,personalDetails,it) },
            inactiveEmployees = data.inactive_employees.map { employeeMapper.toEmployee(profileInfo.id,personalDetails,it) },
            appUpgrade = data.forced_upgrade.toForcedUpgrade()
        )
    }

    /**
     * A null appUpgrade writes a null forced_upgrade; employee lists are converted in order
     * through toEmployeeData.
     */
    fun toProfileData(profile: Profile): CurrentUser{
        return CurrentUser(
            id = profile.id,
            first_name = profile.personalDetails.firstName,
            last_name = profile.personalDetails.lastName,
            email = profile.personalDetails.email,
            mobile = profile.personalDetails.mobile,
            photo_url = profile.personalDetails.photoUrl,
            country_code = profile.countryCode,
            intercom_user_hash = profile.uniqueHash,
            employees = profile.activeEmployees.map { employeeMapper.toEmployeeData(it) },
            inactive_employees = profile.inactiveEmployees.map { employeeMapper.toEmployeeData(it) },
            forced_upgrade = profile.appUpgrade.toForcedUpgradeData()
        )
    }
}
