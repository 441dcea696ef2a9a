/*
 * Holds either "constraints met" or "constraints not met" with an integer reason.
 */
package app.constraints

sealed class ConstraintState {
    object ConstraintsMet : ConstraintState()
    data class ConstraintsNotMet(val reason: Int) : ConstraintState()
}
