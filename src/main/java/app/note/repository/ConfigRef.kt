package app.note.repository

import app.note.model.Attachment
import app.note.model.AttachmentState
import app.note.model.Note
import app.note.model.NoteAction
import app.note.model.NoteType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

/**
 * The notes data source (WorkItemRepositoryImpl): lists an entity's notes, creates, updates and deletes them,
 * downloads a note's attachment and opens a downloaded file.
 */
interface ConfigRef {
    fun list(ownerId: Int, monthId: Int, type: NoteType): Single<List<Note>>

    fun downloadAttachment(attachment: Attachment): Observable<AttachmentState>

    fun openDownloadedFile(completeDownload: AttachmentState.Complete)

    fun create(ownerId: Int, createAction: NoteAction.Create): Single<Note>

    fun update(ownerId: Int, updateAction: NoteAction.Update): Single<Note>

    fun delete(orgId: Int, deleteAction: NoteAction.Delete): Completable
}
