/*
 * Updates a note by forwarding the update action and the cached employee's org id to the
 * repository and returning the updated note.
 */
package app.notes2

import app.auth.storage.EmployeeCache
import app.note.model.Note
import app.note.model.NoteAction
import timber.log.Timber
import io.reactivex.rxjava3.core.Single
import app.note.repository.ConfigRef

class UpdateNoteUseCase(
    private val repository: ConfigRef,
    private val employeeCache: EmployeeCache
) {

    fun updateNote(action: NoteAction.Update): Single<Note> {
        // Without a cached employee this only logs at debug level, and the update still proceeds.
        if (employeeCache.peekValue() == null) {
            Timber.d(IllegalStateException("Updating note when there is no employee"))
        }

        return repository.update(
            employeeCache.getOrgId(),
            action
        )
    }

}
