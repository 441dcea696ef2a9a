/*
 * Holds one user's id, contact details, country code, active and inactive EmployeeProfile lists
 * and an optional VersionGate, and supplies UserInfo's name, email, mobile and photo.
 */
package app.models

class CurrentUser(
    val id: Int,
    override val first_name: String,
    override val last_name: String,
    override val email: String,
    override val mobile: String,
    override val photo_url: String?,
    val country_code: String,
    val intercom_user_hash: String,
    val employees: List<EmployeeProfile>,
    val inactive_employees: List<EmployeeProfile>,
    val forced_upgrade: VersionGate?
) : UserInfo
