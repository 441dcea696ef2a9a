/*
 * Creates a note by forwarding the create action, with the cached employee's org id, to the
 * repository and returning its Single.
 */
package app.notes2

import app.auth.storage.EmployeeCache
import app.note.model.Note
import app.note.model.NoteAction
import timber.log.Timber
import io.reactivex.rxjava3.core.Single
import app.note.repository.ConfigRef

class CreateNoteUseCase(
    private val repository: ConfigRef,
    private val employeeCache: EmployeeCache
) {

    fun createNote(action: NoteAction.Create): Single<Note> {
        // With no cached employee this only logs at debug level, and the repository call still
        // goes ahead.
        if (employeeCache.peekValue() == null) {
            Timber.d(IllegalStateException("Creating note when there is no employee"))
        }

        return repository.create(
            employeeCache.getOrgId(),
            action
        )
    }

}
