package app.interactor

import analytics.TaskDataSource
import gj.v_2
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
    fun execute(action: TaskMutation.UpdateTask): v_2<Any> =
        repository.updateTask(action)
}
