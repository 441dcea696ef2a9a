package app.notes2

import app.auth.storage.EmployeeCache
import app.note.model.NoteAction
import dl.a_2
import io.reactivex.rxjava3.core.Completable
import notesdata.ConfigRef

class DeleteNoteUseCase(
    private val repository: ConfigRef,
    private val employeeCache: EmployeeCache
) {

    fun deleteNote(action: NoteAction.Delete): Completable {
        // The IllegalStateException is created only when no employee is cached. Deletion is scoped
        // to the cached orgId.
        if (employeeCache.employee == null) {
            a_2.a.d(IllegalStateException("Deleting note when there is no employee"))
        }

        return repository.deleteNote(
            orgId = employeeCache.orgId,
            action = action
        )
    }

}
