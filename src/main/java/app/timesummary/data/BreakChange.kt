/*
 * One break edit inside a change list, read and written through ChangeSerializer.
 */
package app.timesummary.data

import kotlinx.serialization.Serializable

@Serializable
data class BreakChange(
    val type: BreakType,
    val description: String,
) : Change
