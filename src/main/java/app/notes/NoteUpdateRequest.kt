/*
 * Builds the body sent when creating or updating a note, either from field values passed one by
 * one or from a NoteAction.Create or NoteAction.Update. Both action constructors fill the fields
 * the same way. Attachments become their ids. A location becomes an external address id and a
 * work-site/project pair through ActionRequestMapper. Recurring options become an rrule string
 * through RecurrenceRuleCodec.
 */
package app.notes

import app.mapping.RecurrenceRuleCodec
import app.note.model.NoteAction

class NoteUpdateRequest {

    val description: String?
    val photos: List<String>?
    val file_attachment_ids: List<Int>?
    val ext_address_id: String?
    val project_work_site: NoteWorkSiteProjectRequest?
    val update_level: String?
    val rrule_string: String?

    constructor(
            description: String?,
            photos: List<String>?,
            file_attachment_ids: List<Int>?,
            ext_address_id: String?,
            project_work_site: NoteWorkSiteProjectRequest?,
            update_level: String?,
            rrule_string: String?
    ) {
        this.description = description
        this.photos = photos
        this.file_attachment_ids = file_attachment_ids
        this.ext_address_id = ext_address_id
        this.project_work_site = project_work_site
        this.update_level = update_level
        this.rrule_string = rrule_string
    }

    constructor(action: NoteAction.Create) {
        description = action.description
        photos = action.photos
        file_attachment_ids = action.attachments.map { it.id }
        // Computed only when the action has a location; without one the field is null.
        ext_address_id = action.location?.let { ActionRequestMapper.extAddressId(it) }
        project_work_site = ActionRequestMapper.toWorkSiteProjectRequest(
                action.location,
                action
        )
        // Set to "all_future" only in the case where recurring options exist, the same case in
        // which rrule_string is formatted; without recurring options both fields are null.
        update_level = if (action.recurringOptions != null) "all_future" else null
        rrule_string = action.recurringOptions?.let {
            RecurrenceRuleCodec.formatRule(
                    it.recurringOptions,
                    it.startDate,
                    it.timeZone
            )
        }
    }

    constructor(action: NoteAction.Update) {
        description = action.description
        photos = action.photos
        // Unlike the Create case, attachments may be null here, and then file_attachment_ids stays
        // null instead of becoming an empty list.
        file_attachment_ids = action.attachments?.map { it.id }
        ext_address_id = action.location?.let { ActionRequestMapper.extAddressId(it) }
        project_work_site = ActionRequestMapper.toWorkSiteProjectRequest(
                action.location,
                action
        )
        update_level = if (action.recurringOptions != null) "all_future" else null
        rrule_string = action.recurringOptions?.let {
            RecurrenceRuleCodec.formatRule(
                    it.recurringOptions,
                    it.startDate,
                    it.timeZone
            )
        }
    }
}
