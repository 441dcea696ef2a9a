/*
 * Asks the repository for the TimeCard-type notes of one time card in one organization.
 */
package app.clockin2

import app.note.repository.ConfigRef
import app.access.Organization
import app.note.model.NoteType
import app.timecard9.TimeCard

class TimeCardSyncUseCase(private val repository: ConfigRef) {

    fun sync(organization: Organization,timeCard :TimeCard) = repository.list(organization.organizationId,timeCard.id,
        NoteType.TimeCard)
}
