package recurrence

import java.util.Date
import java.util.TimeZone

/**
 * What one entry of a task's activity feed tells; [Message] carries the server's own text.
 */
sealed class ActivityLog {
    object CreateTask : ActivityLog()
    object DeleteTask : ActivityLog()
    data class CreateChecklistItem(val description: String) : ActivityLog()
    data class DeleteChecklistItem(val description: String) : ActivityLog()
    data class EditChecklistItem(val description: String) : ActivityLog()
    data class ChangeChecklistItemStatus(val description: String, val status: CheckListItem.CheckListItemStatus) : ActivityLog()
    data class ReplaceWorkSite(val name: String) : ActivityLog()
    data class ReplaceProject(val name: String) : ActivityLog()
    data class ReplaceJobCode(val code: String, val name: String) : ActivityLog()
    data class ReplaceAssignees(val names: List<String>) : ActivityLog()
    data class ReplaceWatchers(val names: List<String>) : ActivityLog()
    data class ChangeTaskStatus(val status: Task.TaskStatus) : ActivityLog()
    data class EditTask(val fields: Set<ChangedField>, val timeZone: TimeZone) : ActivityLog()
    data class Message(val text: String) : ActivityLog()
}

/**
 * One field changed by an edit of a task.
 */
sealed class ChangedField {
    data class Title(val value: String) : ChangedField()
    data class Timezone(val value: TimeZone) : ChangedField()
    data class DueDate(val value: Date) : ChangedField()
    data class StartDate(val value: Date) : ChangedField()
    data class Status(val value: Task.TaskStatus) : ChangedField()
}
