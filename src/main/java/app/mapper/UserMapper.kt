/*
 * Builds a ProfileInfo from contact info, taking the id directly and the personal fields through
 * PersonalDetailsMapper.
 */
package app.mapper

import app.access.ProfileInfo
import app.models.ContactInfo

class UserMapper(
    private val personalDetailsMapper: PersonalDetailsMapper
){
    fun toUser(data: ContactInfo): ProfileInfo{
        return ProfileInfo(
            id = data.id,
            personalDetails = personalDetailsMapper.toPersonalDetails(data)
        )
    }
}
