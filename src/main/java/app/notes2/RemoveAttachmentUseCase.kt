/*
 * Returns, for one attachment, the stream of AttachmentState values produced by the repository's
 * downloadAttachment call.
 */
package app.notes2

import app.note.model.Attachment
import app.note.model.AttachmentState
import io.reactivex.rxjava3.core.Observable
import app.note.repository.ConfigRef

class RemoveAttachmentUseCase(
        private val repository: ConfigRef
){

    fun removeAttachment(attachment: Attachment): Observable<AttachmentState> {
        return repository.downloadAttachment(attachment)
    }

}
