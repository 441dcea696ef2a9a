package app.interactor

import analytics.TaskDataSource
import gj.v_2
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
    fun loadTask(task: Task): v_2<Any> =
        repository.getTask(task.orgId, task.taskId)
}
