/*
 * Names the three kinds of break edit; each SerialName string must match a type case in
 * ChangeSerializer.
 */
package app.timesummary.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BreakType {
    @SerialName("change_breaks") Changed,
    @SerialName("delete_breaks") Deleted,
    @SerialName("new_break_added") Added,
}
