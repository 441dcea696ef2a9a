/*
 * Models a history item as one of two shapes: a note with its creator profile, or an activity log
 * record with its own id, date and creator.
 */
package recurrence

import app.access.Employee
import app.access.ProfileInfo
import app.note.model.Note
import java.util.Date

sealed class HistoryEntry {
    data class NoteEntry(
            val note: Note,
            val createdBy: ProfileInfo
    ) : HistoryEntry() {

        val createdDate get() = note.createdInfo.date

        val noteId: Int
            get() = note.id

        /**
         * Admins may edit any note; anyone else may edit only notes whose creator profile id
         * equals their own.
         */
        fun canBeEditedBy(employee: Employee): Boolean = employee.role == Employee.EmployeeRole.Admin || employee.profileId == createdBy.id
    }

    data class LogEntry(
            val id: Int,
            val createdDate: Date,
            val createdBy: ProfileInfo,
            val log: ActivityLog
    ) : HistoryEntry()
}
