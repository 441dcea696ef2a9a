package app.notes2

import app.note.model.Attachment
import gj.p_2
import notesdata.ConfigRef

class RemoveAttachmentUseCase(
        private val repository: ConfigRef
){

    /**
     * This delegates straight to the repository. No employee or org check applies here.
     */
    fun removeAttachment(attachment: Attachment): p_2<Unit> {
        return repository.removeAttachment(attachment)
    }

}
