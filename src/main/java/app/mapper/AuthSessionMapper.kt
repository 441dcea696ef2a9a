/*
 * Builds authentication results from login and auth responses, handing the profile to
 * ProfileMapper and an invite's personal details to PersonalDetailsMapper. toAuthResult chooses
 * between an invite and a session, and the other public methods always build a session.
 */
package app.mapper

import app.access.AuthResult
import app.access.AuthSession
import app.access.PendingProfile
import app.access.SignUpResult
import app.api.model.AuthProfileResponse
import app.api.model.AuthResponse
import app.api.model.LoginResponse
import app.models.LoginResult

class AuthSessionMapper(
    private val profileMapper: ProfileMapper,
    private val personalDetailsMapper: PersonalDetailsMapper
) {
    private fun toInvite(loginResult: LoginResult) =
        PendingProfile(
            personalDetails = personalDetailsMapper.toPersonalDetails(loginResult),
            token = loginResult.token,
            orgName = loginResult.org_name
        )

    fun toSession(data: LoginResponse) =
        AuthSession(
            token = data.access_token,
            profile = profileMapper.toProfile(data.profile)
        )

    fun toAuthResult(data: AuthResponse): AuthResult =
        when {
            // An invite wins even when a token and a profile are also present, because this branch
            // is checked first.
            data.invite != null -> data.invite.let { AuthResult.Invite(toInvite(it)) }
            // access_token and profile must both be non-null; a token without a profile falls
            // through to the throw.
            data.access_token != null && data.profile != null -> {
                AuthResult.Session(
                    AuthSession(
                        token = data.access_token,
                        profile = profileMapper.toProfile(data.profile)
                    )
                )
            }
            else -> {
                throw IllegalArgumentException("Auth response doesn't have an `invite` or an `access_token` and `profile`")
            }
        }

    /**
     * Pairs the new session with the sales owner calendar link, which is passed through unchanged.
     */
    fun toSessionWithCalendar(data: AuthProfileResponse) = SignUpResult(
        AuthSession(
            token = data.access_token,
            profile = profileMapper.toProfile(data.profile)
        ),
        data.sales_owner_calendar_link
    )
}
