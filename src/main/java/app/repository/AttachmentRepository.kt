package app.repository

import android.net.Uri
import app.workform.WorkFormAttachment
import app.workform.WorkFormAttachmentsSession
import kotlinx.coroutines.flow.Flow

/**
 * The attachments of work form sessions (app.upload.AttachmentManager): open a session, import a file into it,
 * add or remove its attachments, and retry the failed ones.
 */
interface AttachmentRepository {
    suspend fun importFile(sessionId: String, uri: Uri): Uri

    fun observeAttachments(id: String, workFormId: Int): Flow<WorkFormAttachmentsSession?>

    fun deleteAttachment(attachment: WorkFormAttachment)

    fun finishSession(id: String)

    fun updateAttachments(attachments: List<WorkFormAttachment>)
}
