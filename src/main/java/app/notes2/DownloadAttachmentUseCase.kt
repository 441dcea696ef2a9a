/*
 * Opens an already downloaded attachment by handing its completed state to the repository.
 */
package app.notes2

import app.note.model.AttachmentState
import app.note.repository.ConfigRef

class DownloadAttachmentUseCase(
        private val repository: ConfigRef
){

    fun downloadAttachment(download: AttachmentState.Complete) {
        repository.openDownloadedFile(download)
    }

}
