/*
 * Task events form a closed set, so a when covering all three cases needs no else branch.
 */
package app.task

import app.models.ContactInfo
import app.timecard.TimeCardEntry

// Sealed task event model
sealed class TaskEvent {
    class EventInfo(
        val task_activity_type: String?,
        val created_by: ContactInfo?
    )

    class ActivityEvent(
        val info: EventInfo,
        val data: Activity2
    ) : TaskEvent()

    class ChangeEvent(
        val info: EventInfo,
        val data: TimeCardEntry
    ) : TaskEvent()

    /**
     * Single shared instance carrying no info or data.
     */
    object EmptyEvent : TaskEvent()
}
