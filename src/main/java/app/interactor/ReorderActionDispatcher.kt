package app.interactor

import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Single
import recurrence.Task
import recurrence.TaskMutation

/**
 * Use case that dispatches a single action to the repository.
 */
class ReorderActionDispatcher(
    private val repository: TaskDataSource,
) {
    /**
     * Passes the UpdateTask mutation straight to updateTask without changes.
     */
    fun execute(action: TaskMutation.UpdateTask): Single<Task> =
        repository.updateTaskOccurrence(action)
}
