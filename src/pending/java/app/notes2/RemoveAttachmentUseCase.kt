package app.notes2

import app.note.model.Attachment
import io.reactivex.rxjava3.core.Observable
import notesdata.ConfigRef

class RemoveAttachmentUseCase(
        private val repository: ConfigRef
){

    /**
     * This delegates straight to the repository. No employee or org check applies here.
     */
    fun removeAttachment(attachment: Attachment): Observable<Unit> {
        return repository.removeAttachment(attachment)
    }

}
