/*
 * Serializable request listing attachment files, each identified by its local id and name.
 */
package app.workform.data

import kotlinx.serialization.Serializable

@Serializable
class WorkFormAttachmentUploadUrlsRequest(
    val files: List<File>,
) {
    /**
     * Inside this class, this nested File shadows java.io.File.
     */
    @Serializable
    class File(
        val local_id: String,
        val name: String,
    )
}
