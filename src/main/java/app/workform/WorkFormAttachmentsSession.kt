package app.workform

/**
 * Attachments session of a [WorkForm].
 *
 * @property id unique identifier for the session.
 * @property workFormId reference to the form this session belongs to.
 * @property status session status.
 * @property attachments collection of attached items, where each attached file must declare its session [id][WorkFormAttachment.sessionId].
 *
 * @throws IllegalArgumentException if attachments have a different session [id][WorkFormAttachment.sessionId] than this session.
 */
data class WorkFormAttachmentsSession(
    val id: String,
    val workFormId: Int,
    val status: SessionStatus,
    val attachments: List<WorkFormAttachment>,
) {
    sealed interface SessionStatus {
        data object Active : SessionStatus
        data object Cancelled : SessionStatus
    }

    /**
     * Construction throws IllegalArgumentException if any attachment names another session. An
     * empty list passes.
     */
    init {
        require(attachments.all { it.sessionId == id }) {
            "All attachments must belong to the session"
        }
    }

    /**
     * Counts all attachments that are still uploading or pending.
     *
     * @return the number of attachment(s) that are [AttachmentStatus.Pending] or [AttachmentStatus.Uploading]
     */
    fun countPending(): Int = attachments.count {
        // Failed and Uploaded attachments are not counted.
        it.status is WorkFormAttachment.AttachmentStatus.Uploading ||
                it.status == WorkFormAttachment.AttachmentStatus.Pending
    }

    /**
     * Retrieve all attachments that failed after an upload attempt.
     *
     * @return a list of attachment(s) that are [AttachmentStatus.Failed]
     */
    fun getFailedAttachments(): List<WorkFormAttachment> =
        attachments.filter { it.status is WorkFormAttachment.AttachmentStatus.Failed }

    /**
     * Gets the average progress percentage across all attachments, counting uploaded ones as 100
     * and those neither uploading nor uploaded as 0.
     *
     * @return a value between 0..100.
     */
    fun getOverallProgress(): Int {
        // Guards the division below against an empty list.
        if (attachments.isEmpty()) return 0
        val total = attachments.sumOf { attachment ->
            when (val s = attachment.status) {
                is WorkFormAttachment.AttachmentStatus.Uploading -> s.progress
                WorkFormAttachment.AttachmentStatus.Uploaded -> 100
                else -> 0
            }
        }
        // Integer division truncates, and Failed and Pending count as 0. For example,
        // Uploading(33) plus Uploaded gives 133 / 2 = 66. The result stays within 0..100 only
        // while every progress value does.
        return total / attachments.size
    }
}
