/*
 * Pairs an employee id with the UserInfo contact fields, of which only photo_url may be null.
 */
package app.models

class EmployeeContact(
    val employee_id: Int,
    override val first_name: String,
    override val last_name: String,
    override val email: String,
    override val mobile: String,
    override val photo_url: String?
) : UserInfo
