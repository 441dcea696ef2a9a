/*
 * Plain holder for an employee's id, photo, display name and active flag.
 */
package app.models

class EmployeeBadge(
    val employee_id: Int,
    val photo_url: String,
    val display_name: String,
    val is_currently_active: Boolean
)
