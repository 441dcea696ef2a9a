package app.note.repository

import app.note.model.Attachment
import app.note.model.AttachmentState
import app.note.model.Note
import app.note.model.NoteType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

/**
 * The notes data source (WorkItemRepositoryImpl): lists an entity's notes, downloads a note's attachment and opens a
 * downloaded file.
 */
interface ConfigRef {
    fun list(ownerId: Int, monthId: Int, type: NoteType): Single<List<Note>>

    fun downloadAttachment(attachment: Attachment): Observable<AttachmentState>

    fun openDownloadedFile(completeDownload: AttachmentState.Complete)
}
