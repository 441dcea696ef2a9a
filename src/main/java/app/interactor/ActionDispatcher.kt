package app.interactor

import crew.tasks.data.TaskRepository
import app.bulkaction.BulkActionResult
import io.reactivex.rxjava3.core.Single
import recurrence.TaskBulkAction

/**
 * Use case that dispatches a single action to the repository.
 */
class ActionDispatcher(
    private val repository: TaskRepository,
) {
    /**
     * Forwards the action unchanged; nothing is validated or cached here.
     */
    fun execute(action: TaskBulkAction): Single<BulkActionResult> =
        repository.sendTaskAction(action)
}
