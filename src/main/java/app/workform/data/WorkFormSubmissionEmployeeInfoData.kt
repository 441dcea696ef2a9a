/*
 * Decodes an employee's id and display_name; property names are the JSON keys.
 */
package app.workform.data

import kotlinx.serialization.Serializable

@Serializable
data class WorkFormSubmissionEmployeeInfoData(
    val id: Int,
    val display_name: String,
)
