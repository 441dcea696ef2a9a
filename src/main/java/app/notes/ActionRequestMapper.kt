package app.notes

import app.note.model.AttachmentSource
import app.note.model.NoteAction

/**
 * Where a note is attached, as the note requests send it: a detected place by its address id, a
 * work site project by its two ids.
 */
internal object ActionRequestMapper {
    fun extAddressId(source: AttachmentSource): String? =
        (source as? AttachmentSource.LocationTarget)?.placeId

    fun toWorkSiteProjectRequest(source: AttachmentSource?, action: NoteAction): NoteWorkSiteProjectRequest? =
        (source as? AttachmentSource.LocalAttachmentSource)?.workSiteProject?.let {
            NoteWorkSiteProjectRequest(it.projectInfo.id, it.workSite.id)
        }
}
