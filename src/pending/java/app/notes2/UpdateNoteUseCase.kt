package app.notes2

import app.auth.storage.EmployeeCache
import app.note.model.Note
import app.note.model.NoteAction
import dl.a_2
import io.reactivex.rxjava3.core.Single
import notesdata.ConfigRef

class UpdateNoteUseCase(
    private val repository: ConfigRef,
    private val employeeCache: EmployeeCache
) {

    fun updateNote(action: NoteAction.Update): Single<Note> {
        // The IllegalStateException is created only when no employee is cached. The update is
        // scoped to the cached orgId.
        if (employeeCache.employee == null) {
            a_2.a.d(IllegalStateException("Updating note when there is no employee"))
        }

        return repository.updateNote(
            orgId = employeeCache.orgId,
            action = action
        )
    }

}
