package app.interactor

import analytics.TaskDataSource
import gj.v_2
import recurrence.TaskMutation

/**
 * Use case that dispatches a single action to the repository.
 */
class RequestActionDispatcher(
    private val repository: TaskDataSource,
) {
    /**
     * Accepts only the CreateTask variant and forwards it unchanged.
     */
    fun execute(action: TaskMutation.CreateTask): v_2<Any> =
        repository.createTask(action)
}
