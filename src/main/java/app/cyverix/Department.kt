/*
 * Holds a department's id, name, employee count and organization-default flag.
 */
package app.cyverix

class Department(
    val id: Int,
    val name: String,
    val is_organization_default: Boolean,
    val employee_count: Int,
)
