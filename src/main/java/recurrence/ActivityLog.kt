package recurrence

import java.util.Date
import java.util.TimeZone

/**
 * What one entry of a task's activity feed tells (built by ActivityMapper, shown by
 * checklist.getLogMessage); [Custom] carries the server's own text.
 */
sealed class ActivityLog {
    object Added : ActivityLog()
    object Removed : ActivityLog()
    data class CreateChecklistItem(val description: String) : ActivityLog()
    data class DeleteChecklistItem(val description: String) : ActivityLog()
    data class EditChecklistItem(val description: String) : ActivityLog()
    data class ItemStatusChanged(val text: String, val status: CheckListItem.CheckListItemStatus) : ActivityLog()
    data class LocationChanged(val name: String, val address: String) : ActivityLog()
    data class ReplaceProject(val name: String) : ActivityLog()
    data class ReplaceJobCode(val code: String, val name: String) : ActivityLog()
    data class AssigneesChanged(val names: List<String>) : ActivityLog()
    data class ReplaceWatchers(val names: List<String>) : ActivityLog()
    data class StatusChanged(val status: Task.TaskStatus) : ActivityLog()
    data class ItemsChanged(val items: Set<ItemChange>, val timeZone: TimeZone) : ActivityLog()
    data class TitleChanged(val title: String) : ActivityLog()
    data class DescriptionChanged(val description: String) : ActivityLog()
    data class DueDateChanged(val date: String) : ActivityLog()
    data class NotesChanged(val count: Int) : ActivityLog()
    data class ChecklistChanged(val count: Int) : ActivityLog()
    data class LabelsChanged(val labels: List<String>) : ActivityLog()
    data class Custom(val text: String) : ActivityLog()
}

/**
 * One field changed by an edit of a task.
 */
sealed class ItemChange {
    data class Text(val text: String) : ItemChange()
    data class TimeZoneChange(val timeZone: TimeZone) : ItemChange()
    data class DateOnly(val date: Date) : ItemChange()
    data class DateTime(val date: Date) : ItemChange()
    data class StatusChange(val status: Task.TaskStatus) : ItemChange()
}
