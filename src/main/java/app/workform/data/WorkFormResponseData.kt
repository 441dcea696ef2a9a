/*
 * Decodes one form record; property names double as JSON keys, so the snake_case names must stay.
 */
package app.workform.data

import kotlinx.serialization.Serializable

@Serializable
data class WorkFormResponseData(
    val id: Int,
    val title: String,
    val description: String,
    val status: String,
    val form_version_id: Int,
    val structure: String,
    val submissions_count: Int,
)
