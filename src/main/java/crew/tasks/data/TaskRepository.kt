/*
 * Implements TaskDataSource on top of TaskApi. Each method builds a request body or QueryParams,
 * calls the api, and maps the response into domain models through the injected mappers. Update
 * calls translate api errors into domain errors: code 409000 and not-found become
 * UpdateConflictError or DataUnavailableError, and the mapping differs per method.
 * updateTaskAndCheckList sends the update first and then re-reads the checklist. Bulk task actions
 * go to bulkActionRepository, and there a conflict counts as success.
 */
package crew.tasks.data

import analytics.TaskDataSource
import app.bulkaction.BulkActionResult.BulkActionStatus
import app.bulkactions.BulkActionsRepository
import app.core.error.QueryParams
import app.core.error.isNotFound
import app.mapping.ActivityMapper
import app.mapping.GroupMapper
import app.mapping.LabelMapper
import app.mapping.RecurrenceRuleCodec
import app.mapping.TaskMapper
import app.task.ChecklistItem as ApiCheckListTaskItem
import app.task.Task as ApiTask
import app.tasks.TaskApi
import app.tasks.TaskQueryParams
import app.tasks2.TaskBulkAction as BulkTaskRequest
import app.tasks2.LabelChange
import app.tasks2.TaskCreateRequest
import app.tasks2.TaskUpdate
import app.tasks2.TaskUpdateRequest
import app.tasks2.UpdateTypeMapper
import com.elvotec.core.data.api.ApiErrorException
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.crew.features.scheduling.domain.model.UpdateConflictError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import recurrence.CheckList
import recurrence.CheckListChange
import recurrence.CheckListItem
import recurrence.LabelOperation
import recurrence.Label
import recurrence.LabelColor
import recurrence.Task
import recurrence.TaskBulkAction
import recurrence.TaskFilter
import recurrence.LabelsPage
import recurrence.TaskActivityPage
import recurrence.TaskMutation
import recurrence.TaskMutation.UpdateTask.UpdateType
import recurrence.TasksPage
import timber.log.Timber

/**
 * Repository class responsible for handling scheduling information coming from the server and
 * providing for functions to apply changes to them.
 */
class TaskRepository(
    private val api: TaskApi,
    private val bulkActionRepository: BulkActionsRepository,
    private val taskMapper: TaskMapper,
    private val activityMapper: ActivityMapper,
    private val checkListMapper: GroupMapper,
    private val labelMapper: LabelMapper
) : TaskDataSource {
    /**
     * Returns label colors, not tasks: each entry of the sample-labels response data is mapped one
     * by one with labelMapper.mapLabel.
     */
    override fun fetchTasks(orgId: Int): Single<List<LabelColor>> {
        return api.getSampleTaskLabels(orgId).map { apiResponse ->
            apiResponse.data.map { labelMapper.mapLabel(it) }
        }
    }

    override fun applyTaskAction(action: TaskMutation.CreateTask): Single<Task> {
        return api.createTask(action.orgId, TaskCreateRequest(action)).map { task ->
            taskMapper.mapTask(task)
        }
    }

    /**
     * Precondition: actions must not be empty, because first() throws NoSuchElementException on an
     * empty list. The first operation's orgId is used for the whole request and for mapping every
     * returned label, so all operations are expected to belong to one org.
     */
    override fun applyBulkActions(actions: List<LabelOperation>): Single<List<Label>> {
        val sample = actions.first()
        return api.replaceTaskLabels(
            sample.orgId,
            actions.map { action ->
                when (action) {
                    is LabelOperation.Add -> LabelChange.LabelSpec(action)
                    is LabelOperation.Update -> LabelChange.LabelUpdate(action)
                    is LabelOperation.Delete -> LabelChange.LabelDelete(action.labelId)
                }
            }
        ).map { tasks ->
            tasks.map {
                // Every result is mapped with the first action's orgId, not with the orgId of the
                // action that produced it.
                labelMapper.mapItem(sample.orgId, it)
            }
        }
    }

    override fun fetchActivities(
        orgId: Int,
        taskId: Int,
        page: Int,
        limit: Int
    ): Single<TaskActivityPage> {
        return api.getTaskActivity(
            orgId,
            taskId,
            QueryParams().apply {
                // page and limit go through unchanged; this method does no range check, so what
                // they count from is up to the api.
                putPage(page)
                putLimit(limit)
            }
        ).map {
            activityMapper.mapActivityPage(orgId, taskId, it)
        }
    }

    override fun fetchChecklist(orgId: Int, taskId: Int): Single<CheckList> {
        return api.getTaskChecklists(
            orgId,
            taskId,
            QueryParams().apply {
                // Asks for one page holding a single item, so a task with several checklists only
                // ever yields the first one the server returns.
                putPage(1)
                putLimit(1)
            }
        ).map { apiResponse ->
            val response = apiResponse.data.getOrNull(0)
            // An empty data list is logged at debug level, then the Single fails with
            // DataUnavailableError instead of handing null to the mapper.
            if (response == null) Timber.d(IllegalStateException("No checklist returned for task $taskId"))
            if (response == null) throw DataUnavailableError
            checkListMapper.mapGroup(response)
        }
    }

    override fun updateChecklistItems(actions: List<CheckListChange>): Single<List<CheckListItem>> {
        // Same non-empty precondition as applyBulkActions: orgId, taskId and checkListId all come
        // from the first change, so every change must target the same checklist.
        val sample = actions.first()
        return api.updateChecklistItems(
            sample.orgId,
            sample.taskId,
            sample.checkListId,
            actions.map { action ->
                when (action) {
                    is CheckListChange.Add -> TaskUpdate.StatusDescriptionUpdate(action)
                    is CheckListChange.Update -> TaskUpdate.TaskStatusUpdate(action)
                    is CheckListChange.Delete -> TaskUpdate.DeleteUpdate(action.itemId)
                }
            }
        ).onErrorResumeNext {
            val error = when {
                it.isConflictError -> UpdateConflictError
                // Here not-found is also reported as UpdateConflictError, unlike
                // updateTaskOccurrence, which turns not-found into DataUnavailableError.
                it.isNotFound -> UpdateConflictError
                else -> it
            }
            // The explicit type argument makes the fallback Single match the api's item type, so
            // the map below still receives api checklist items.
            Single.error<List<ApiCheckListTaskItem>>(error)
        }.map { tasks ->
            tasks.map {
                checkListMapper.mapTask(it)
            }
        }
    }

    override fun fetchLabel(
        orgId: Int,
        page: Int,
        limit: Int
    ): Single<LabelsPage> {
        return api.getTaskLabels(
            orgId,
            QueryParams().apply {
                putPage(page)
                putLimit(limit)
            }
        ).map { labelMapper.mapResponse(orgId, it) }
    }

    override fun searchTasks(
        orgId: Int,
        filters: List<TaskFilter>,
        page: Int,
        limit: Int
    ): Single<TasksPage> {
        // Only the first ByEmployee filter matters: it picks the employee endpoint and supplies
        // employeeId. The full filter list is still passed to the query builder and to the page
        // mapper.
        val employeeFilter = filters.firstNotNullOfOrNull { filter ->
            filter as? TaskFilter.ByEmployee
        }

        val query = TaskQueryParams.buildTaskQuery(filters, page, limit)
        return when (employeeFilter) {
            null -> api.getTasks(orgId, query)
            else -> api.getEmployeeTasks(orgId, employeeFilter.employeeId, query)
        }.map {
            taskMapper.mapTaskPage(orgId, filters, it)
        }
    }

    /**
     * Returns a Completable with no body. The update-type string sent with the request sets which
     * occurrences of the task the delete applies to.
     */
    override fun buildDeleteOccurrence(action: TaskMutation.DeleteTask): Completable {
        return api.deleteTask(
            action.orgId,
            action.taskId,
            UpdateTypeMapper.updateTypeString(action.updateType)
        )
    }

    override fun updateTaskOccurrence(action: TaskMutation.UpdateTask): Single<Task> {
        return api.updateTask(action.orgId, action.taskId, TaskUpdateRequest(action))
            .onErrorResumeNext {
                val error = when {
                    it.isConflictError -> UpdateConflictError
                    // A missing task becomes DataUnavailableError, a 409000 conflict becomes
                    // UpdateConflictError, and any other error passes through unchanged.
                    it.isNotFound -> DataUnavailableError
                    else -> it
                }
                Single.error<ApiTask>(error)
            }.map { taskMapper.mapTask(it) }
    }

    override fun updateTaskAndCheckList(
        task: Task,
        checkList: CheckList,
        actions: List<CheckListChange>,
        updateType: UpdateType?
    ): Single<CheckList> {
        // update_level is sent only for THIS_TASK_ONLY and THIS_AND_FUTURE_TASKS. Only the latter
        // also sends rrule_string, built from the task's recurrence, start date and time zone. A
        // null or any other update type sends items alone.
        val params = buildMap {
            if (updateType != null) {
                when (updateType) {
                    UpdateType.THIS_TASK_ONLY -> {
                        put("update_level", UpdateTypeMapper.updateTypeString(updateType))
                    }

                    UpdateType.THIS_AND_FUTURE_TASKS -> {
                        put("update_level", UpdateTypeMapper.updateTypeString(updateType))
                        put(
                            "rrule_string",
                            RecurrenceRuleCodec.formatRule(
                                task.recurrence, task.startDate, task.timeZone
                            )
                        )
                    }

                    else -> Unit
                }
            }
            put(
                "items",
                actions.mapNotNull {
                    when (it) {
                        is CheckListChange.Add -> {
                            TaskUpdate.StatusDescriptionUpdate(it)
                        }

                        is CheckListChange.Update -> {
                            TaskUpdate.TaskStatusUpdate(it)
                        }

                        else -> null
                    }
                }
            )
        }
        // andThen starts the re-fetch only after the update completes. The caller therefore gets
        // the checklist as the server now stores it, and a failed re-fetch (for example no
        // checklist) fails the whole Single.
        return api.updateChecklist(
            task.orgId,
            task.taskId,
            checkList.id,
            params
        ).andThen(fetchChecklist(task.orgId, task.taskId))
    }

    /**
     * Reads a single task through the list endpoint with an id filter. An empty result fails with
     * DataUnavailableError.
     */
    override fun fetchTask(orgId: Int, taskId: Int): Single<Task> {
        return api.getTasks(
            orgId,
            TaskQueryParams.buildIdFilter(taskId)
        ).map { response ->
            taskMapper.mapTask(response.data.getOrNull(0) ?: throw DataUnavailableError)
        }
    }

    /**
     * Each task in tasksInfo gets its own status. The response body is ignored (Unit), so success
     * carries only the task id and title.
     */
    fun sendTaskAction(action: TaskBulkAction) = bulkActionRepository.bulkRequestFlow(
        request = BulkTaskRequest.request(action),
        requestsInfo = action.tasksInfo,
        dataType = Unit::class,
        onData = { info, _ ->
            BulkActionStatus.Success(info.taskId, info.taskTitle)
        },
        onError = { info, error, details ->
            if (error.isConflictError) {
                // A 409000 conflict on one task is reported as Success, not Fail.
                BulkActionStatus.Success(info.taskId, info.taskTitle)
            } else {
                BulkActionStatus.Fail(info.taskId, info.taskTitle, details)
            }
        }
    )

    /**
     * True only for ApiErrorException with error code 409000; every other throwable, including
     * other api errors, yields false.
     */
    private val Throwable.isConflictError: Boolean
        get() = (this as? ApiErrorException)?.errorCode == 409000
}
