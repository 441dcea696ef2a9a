package app.interactor

import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Single
import recurrence.Task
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
    fun execute(action: TaskMutation.CreateTask): Single<Task> =
        repository.applyTaskAction(action)
}
