package analytics

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import recurrence.CheckList
import recurrence.CheckListChange
import recurrence.CheckListItem
import recurrence.Label
import recurrence.LabelColor
import recurrence.LabelOperation
import recurrence.LabelsPage
import recurrence.Task
import recurrence.TaskActivityPage
import recurrence.TaskFilter
import recurrence.TaskMutation
import recurrence.TasksPage

/**
 * Tasks, their checklists, activity and labels, as the task use cases read and change them.
 */
interface TaskDataSource {
    fun fetchTasks(orgId: Int): Single<List<LabelColor>>
    fun applyTaskAction(action: TaskMutation.CreateTask): Single<Task>
    fun applyBulkActions(actions: List<LabelOperation>): Single<List<Label>>
    fun fetchActivities(orgId: Int, taskId: Int, page: Int = 1, limit: Int = 20): Single<TaskActivityPage>
    fun fetchChecklist(orgId: Int, taskId: Int): Single<CheckList>
    fun updateChecklistItems(actions: List<CheckListChange>): Single<List<CheckListItem>>
    fun fetchLabel(orgId: Int, page: Int = 1, limit: Int = 100): Single<LabelsPage>
    fun searchTasks(orgId: Int, filters: List<TaskFilter>, page: Int = 1, limit: Int = 20): Single<TasksPage>
    fun buildDeleteOccurrence(action: TaskMutation.DeleteTask): Completable
    fun updateTaskOccurrence(action: TaskMutation.UpdateTask): Single<Task>
    fun updateTaskAndCheckList(task: Task, checkList: CheckList, actions: List<CheckListChange>, updateType: TaskMutation.UpdateTask.UpdateType?): Single<CheckList>
    fun fetchTask(orgId: Int, taskId: Int): Single<Task>
}
