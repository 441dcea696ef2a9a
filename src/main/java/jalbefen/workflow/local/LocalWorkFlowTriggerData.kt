/*
 * Pairs an employee ID with a workflow-triggers response in one kotlinx-serializable record.
 */
package jalbefen.workflow.local

import app.workform.data.WorkflowTriggersResponse as CachedResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps serialized type identifiers stable regardless of this class's Kotlin
 * package.
 */
@Serializable
@SerialName("com.example.crew.features.jalbefen.workflow.data.local.model.LocalWorkFlowTriggerData")
data class LocalWorkFlowTriggerData(
    val employeeId: Int,
    val cachedResponse: CachedResponse,
)
