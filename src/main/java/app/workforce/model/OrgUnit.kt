/*
 * A named unit that carries its own id and an org_id.
 */
package app.workforce.model

class OrgUnit(
    val id: Int,
    val org_id: Int,
    val name: String,
)
