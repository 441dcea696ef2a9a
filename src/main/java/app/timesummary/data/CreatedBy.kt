/*
 * Person record holding an id plus first and last name from snake_case JSON keys.
 */
package app.timesummary.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatedBy(
    val id: Int,
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
)
