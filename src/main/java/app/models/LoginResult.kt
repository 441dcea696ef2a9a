/*
 * Carries a token and an org name beside the UserInfo fields; here email may be null, unlike in
 * CurrentUser, EmployeeContact and WorkerDetail.
 */
package app.models

class LoginResult(
    val token: String,
    val org_name: String,
    override val first_name: String,
    override val last_name: String,
    override val email: String?,
    override val mobile: String,
    override val photo_url: String?
) : UserInfo
