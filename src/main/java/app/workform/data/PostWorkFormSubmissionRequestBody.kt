/*
 * Serializable request body for submitting a completed work form version.
 */
package app.workform.data

import kotlinx.serialization.Serializable

/**
 * Property names, kept in snake_case, serve as the serialized keys; trigger and the related-entity
 * fields are optional and default to null.
 */
@Serializable
data class PostWorkFormSubmissionRequestBody(
    val form_version_id: Int,
    val response_data: String,
    val completed_at: Long,
    val trigger: String? = null,
    val related_entity_type: String? = null,
    val related_entity_id: Int? = null,
    val related_entity_local_id: String? = null,
)
