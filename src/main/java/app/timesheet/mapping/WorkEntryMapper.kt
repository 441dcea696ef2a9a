/*
 * Converts a time-card entry into a Note owned by a time card, task or work site, using the
 * injected mappers for users, location readings and work site/project pairs, and toAttachment for
 * each file attachment. toWorkEntry throws when the id for the requested type is missing;
 * toWorkEntrySafely wraps it, logging the error and returning null instead.
 */
package app.timesheet.mapping

import app.access.UpdateInfo
import timber.log.Timber as Logger2
import app.mapper.UserMapper
import app.note.model.Attachment
import app.note.model.AttachmentSource
import app.note.model.Note
import app.note.model.NoteType
import app.timecard.FileAttachment
import app.timecard.TimeCardEntry
import app.worksite.mapper.LocationMapper
import app.worksite.mapper.WorkSiteProjectMapper

class WorkEntryMapper(private val placeMapper: LocationMapper, private val profileInfoMapper: UserMapper,
    private val workSiteProjectMapper: WorkSiteProjectMapper) {

    fun toWorkEntry(data: TimeCardEntry, type: NoteType): Note {
        // The owner id comes from the field matching the note type; requireNotNull throws
        // IllegalArgumentException if it is null, e.g. a Task note built from an entry without
        // task_id.
        val noteId = when (type) {
            NoteType.TimeCard -> requireNotNull(data.time_card_id).toInt()
            NoteType.Task -> requireNotNull(data.task_id).toInt()
            NoteType.WorkSite -> requireNotNull(data.work_site_id).toInt()
        }
        val createdBy = profileInfoMapper.toUser(data.created_by)
        val target = data.location_reading?.let { AttachmentSource.LocationTarget(placeMapper.mapLocation(it)) }
        // Null when the mapper yields no work site/project, leaving the location reading as the
        // fallback.
        val localTarget = workSiteProjectMapper.toWorkSiteProject(data.work_site, data.project)?.let { AttachmentSource.LocalAttachmentSource(it) }
        return Note(
            id = data.id,
            ownerId = noteId,
            type = type,
            createdInfo = UpdateInfo(createdBy, data.created_at_unix.toDate()),
            updatedInfo = if (data.updated_by != null && data.updated_at_unix != null) {
                // Built only when both updater and update time are present; an updater with the
                // creator's id reuses the already mapped createdBy instead of calling toUser
                // again.
                UpdateInfo(if (data.updated_by.id == data.created_by.id) createdBy else profileInfoMapper.toUser(data.updated_by), data.updated_at_unix.toDate())
            } else null,
            description = data.description,
            photos = data.photos,
            attachments = data.file_attachments?.map { toAttachment(it) }?: emptyList(),
            // The work site / project takes precedence over the location reading
            location = localTarget ?: target,
            recurring = data.is_recurring ?: false
        )
    }


    fun toAttachment(data: FileAttachment): Attachment {
        return Attachment(data.id, data.org_id, data.display_name, data.file_name, data.mime_type, data.created_at_unix.toDate())
    }

    /**
     * Catches any Throwable, including mapper errors, not only the requireNotNull failures.
     */
    fun toWorkEntrySafely(data: TimeCardEntry, type: NoteType): Note? {
        return try {
            toWorkEntry(data, type)
        } catch (t : Throwable) {
            Logger2.e(t, "Data error")
            null
        }
    }

}
