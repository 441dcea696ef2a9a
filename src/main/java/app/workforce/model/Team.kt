/*
 * A named team whose employee list may be null rather than empty.
 */
package app.workforce.model

import app.models.EmployeeBadge

class Team(
    val id: Int,
    val name: String,
    val employees: List<EmployeeBadge>?
)
