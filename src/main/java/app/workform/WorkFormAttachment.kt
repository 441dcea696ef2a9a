package app.workform

/**
 * Represents a file, uploaded during a session.
 *
 * @property id unique identifier for the attachment.
 * @property sessionId reference to the session this file belongs to.
 * @property question reference to the question within the form this file is associated with.
 * @property fileName original name of the file.
 * @property mimeType MIME type of the file.
 * @property status upload/process status of the file.
 */
data class WorkFormAttachment(
    val id: String,
    val sessionId: String,
    val question: String,
    val fileName: String,
    val mimeType: String,
    val status: AttachmentStatus = AttachmentStatus.Pending,
) {
    /** Status of a single attachment file. */
    sealed interface AttachmentStatus {
        /** File is queued for upload but has not started yet. */
        data object Pending : AttachmentStatus

        /**
         * File is currently being uploaded.
         *
         * @property progress progress percentage from `0` to `100`.
         */
        data class Uploading(val progress: Int): AttachmentStatus

        /**
         * Upload failed.
         *
         * @property details reason or error message of the failure.
         * @property isOffline whether the failure happened while offline.
         */
        data class Failed(val details: String, val isOffline: Boolean): AttachmentStatus

        /** File was uploaded successfully. */
        data object Uploaded: AttachmentStatus
    }
}
