/*
 * Holds a locally stored work form response as a kotlinx-serializable record, with an optional
 * source describing its trigger.
 */
package jalbefen.local

import kotlinx.serialization.Serializable

@Serializable
data class LocalWorkFormSubmission(
    val localId: String,
    val workFormId: Int,
    val versionId: Int,
    val response: String,
    val source: LocalTriggerSource?
) {
    /**
     * Both id and localId are nullable, so a decoded source may carry either, both or neither.
     */
    @Serializable
    data class LocalTriggerSource(
        val triggerType: String,
        val entityType: String,
        val id: Int?,
        val localId: String?
    )
}
