/*
 * Deletes a note by forwarding the delete action and the cached employee's org id to the
 * repository, returning its Completable.
 */
package app.notes2

import app.auth.storage.EmployeeCache
import app.note.model.NoteAction
import timber.log.Timber
import io.reactivex.rxjava3.core.Completable
import app.note.repository.ConfigRef

class DeleteNoteUseCase(
    private val repository: ConfigRef,
    private val employeeCache: EmployeeCache
) {

    fun deleteNote(action: NoteAction.Delete): Completable {
        // A missing employee is only logged at debug level and does not stop the delete.
        if (employeeCache.peekValue() == null) {
            Timber.d(IllegalStateException("Deleting note when there is no employee"))
        }

        return repository.delete(
            employeeCache.getOrgId(),
            action
        )
    }

}
