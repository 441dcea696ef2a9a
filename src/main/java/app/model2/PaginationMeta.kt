package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Which page of a list a response holds, and the last one. */
@Serializable
data class PaginationMeta(
    @SerialName("current_page") val pageIndex: Int,
    @SerialName("last_page") val pageIndexMax: Int,
)
