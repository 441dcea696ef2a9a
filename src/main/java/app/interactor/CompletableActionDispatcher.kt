package app.interactor

import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Completable
import recurrence.TaskMutation

/**
 * Use case that dispatches a single action to the repository.
 */
class CompletableActionDispatcher(
    private val repository: TaskDataSource,
) {
    /**
     * Accepts only DeleteTask and passes it straight to deleteTask.
     */
    fun execute(action: TaskMutation.DeleteTask): Completable =
        repository.buildDeleteOccurrence(action)
}
