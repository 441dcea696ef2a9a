/*
 * Read-only leave policy record whose type may be null.
 */
package app.leave.model

class LeavePolicy(
    val id: Int,
    val name: String,
    val type: String?
)
