/*
 * Converts raw task records from the server into domain tasks and pages of tasks. mapTask resolves
 * each nested value through the injected mappers. mapTaskOrNull wraps it so that any exception is
 * logged and becomes null, and mapTaskPage maps through that wrapper, so one bad record is skipped
 * rather than failing the whole page.
 */
package app.mapping

import app.access.UpdateInfo
import timber.log.Timber as Logger
import app.mapper.EmployeeRefMapper
import app.mapper.UserMapper
import app.response.PagedGroupResponse
import app.task.Task
import app.time.TimeZones
import app.worksite.mapper.WorkSiteProjectMapper
import recurrence.NeverRecurring
import recurrence.TaskFilter
import recurrence.TasksPage

class TaskMapper(
    private val profileInfoMapper: UserMapper,
    private val employeeDetailsMapper: EmployeeRefMapper,
    private val workSiteProjectMapper: WorkSiteProjectMapper,
    private val statusMapper: StatusMapper,
    private val labelMapper: LabelMapper,
) {

    /**
     * Any exception from the mappers or parsers propagates from here; callers that must not fail
     * should use mapTaskOrNull.
     */
    fun mapTask(data: Task): recurrence.Task {
        val optionId = data.id
        val optionOrgId = data.org_id
        val optionTitle = data.title
        val optionStatus = statusMapper.parseProgress(data.status)
        val optionCreatedBy = UpdateInfo(
            profileInfo = profileInfoMapper.toUser(data.created_by),
            date = data.created_at_unix.toDate(),
        )
        // Linked sets keep the server order of assignees and watchers while dropping references
        // that map to equal values.
        val optionAssigneeIds = data.assignees.mapTo(linkedSetOf(), employeeDetailsMapper::toEmployeeRef)
        val optionWatcherIds = data.watchers.mapTo(linkedSetOf(), employeeDetailsMapper::toEmployeeRef)
        val optionTimezone = TimeZones.parse(data.timezone)
        val optionStartDate = data.start_dt_unix.toDate()
        val optionDueDate = data.due_dt_unix?.toDate()
        // A null tag list gives an empty set; each label is mapped with the task's own
        // organisation id.
        val optionTags = data.tags?.mapTo(linkedSetOf()) {
            labelMapper.mapItem(data.org_id, it)
        } ?: emptySet()
        return recurrence.Task(
            taskId = optionId,
            orgId = optionOrgId,
            title = optionTitle,
            status = optionStatus,
            createdInfo = optionCreatedBy,
            assignees = optionAssigneeIds,
            watchers = optionWatcherIds,
            timeZone = optionTimezone,
            startDate = optionStartDate,
            dueDate = optionDueDate,
            labels = optionTags,
            workSiteProject = workSiteProjectMapper.toWorkSiteProject(data.work_site, data.org_project),
            notesCount = data.notes_count ?: 0,
            checkListItemsCount = data.checklist_items_count ?: 0,
            checkListCompleteItemsCount = data.checklist_item_status_counts?.complete ?: 0,
            recurrence = data.recurrence?.let {
                // A task with no recurrence value is treated as never recurring.
                RecurrenceRuleCodec.parseRule(it)
            } ?: NeverRecurring
        )
    }

    /**
     * Filters are passed through unchanged and pagination comes from the response meta, so data
     * may hold fewer tasks than response.data when some fail to map.
     */
    fun mapTaskPage(
        orgId: Int,
        filters: List<TaskFilter>,
        response: PagedGroupResponse
    ): TasksPage {
        return TasksPage(
            data = response.data.mapNotNull {
                mapTaskOrNull(it)
            },
            filters = filters,
            orgId = orgId,
            source = response.meta.toPagination(),
        )
    }

    fun mapTaskOrNull(data: Task): recurrence.Task? {
        // runCatching catches any exception from mapping, logs it with its stack trace and returns
        // null instead.
        return runCatching {
            mapTask(data)
        }.onFailure {
            Logger.e(it, "Data error")
        }.getOrNull()
    }
}
