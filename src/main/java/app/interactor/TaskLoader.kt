package app.interactor

import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Single
import recurrence.Task

/**
 * Use case that loads a single entity from the repository by ID.
 */
class TaskLoader(
    private val repository: TaskDataSource,
) {
    /**
     * Only the task's orgId and taskId are used for the lookup.
     */
    fun loadTask(task: Task): Single<recurrence.CheckList> =
        repository.fetchChecklist(task.orgId, task.taskId)
}
