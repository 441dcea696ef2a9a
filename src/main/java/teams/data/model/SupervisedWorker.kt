/*
 * Decodes one supervised worker; a missing latest_time_card key yields null via the default.
 */
package teams.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupervisedWorker(
    val id: Int,
    @SerialName("display_name") val displayName: String,
    @SerialName("latest_time_card") val latestTimeCard: WorkerTimeCard? = null,
)
