/*
 * Decodes a "data" array into upload URLs for attachments, each matched to an attachment by
 * local_id.
 */
package app.workform.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class WorkFormAttachmentUploadUrlsResponse(
    @SerialName("data")
    val uploadUrls: List<UploadUrlData>,
) {
    @Serializable
    class UploadUrlData(
        @SerialName("local_id")
        val localId: String,
        @SerialName("upload_url")
        val uploadUrl: String,
        @SerialName("upload_url_expires_at")
        val uploadUrlExpiresAt: Long,
    )
}
