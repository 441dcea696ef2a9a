/*
 * Maps user info into PersonalDetails, turning a null email or mobile into an empty string and a
 * null or blank photo URL into null.
 */
package app.mapper

import app.access.PersonalDetails
import app.models.UserInfo

class PersonalDetailsMapper{
    fun toPersonalDetails(data: UserInfo): PersonalDetails{
        return PersonalDetails(
            firstName = data.first_name,
            lastName = data.last_name,
            email = data.email ?: "",
            mobile = data.mobile ?: "",
            photoUrl = data.photo_url?.takeIf { it.isNotBlank() }
        )
    }
}
