package app.workform.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The organization's workflow triggers (a form to fill at clock-in or clock-out) and the forms they name.
 */
@Serializable
data class WorkflowTriggersResponse(
    val triggers: List<Trigger>,
    @SerialName("work_forms") val workForms: List<WorkFormResponseData>,
) {
    @Serializable
    data class Trigger(
        @SerialName("clock_type") val clockType: String,
        @SerialName("entity_type") val entityType: String,
        @SerialName("entity_id") val entityId: Int,
    )
}
