/*
 * Models an attachment's state as either in progress with a percent or complete with its local
 * file.
 */
package app.note.model

import java.io.File

sealed class AttachmentState {
    abstract val attachment: Attachment

    data class Progress(override val attachment: Attachment, val percent: Int) : AttachmentState()
    data class Complete(override val attachment: Attachment, val file: File) : AttachmentState()
}
