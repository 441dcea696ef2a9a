package app.note.repository

import app.note.model.Attachment
import app.note.model.AttachmentState
import io.reactivex.rxjava3.core.Observable

/**
 * The notes data source (WorkItemRepositoryImpl): downloads a note's attachment and opens a
 * downloaded file.
 */
interface ConfigRef {
    fun downloadAttachment(attachment: Attachment): Observable<AttachmentState>

    fun openDownloadedFile(completeDownload: AttachmentState.Complete)
}
