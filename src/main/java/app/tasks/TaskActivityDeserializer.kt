/*
 * Turns one task activity JSON object into a TaskEvent variant by reading the shared event header
 * first, then choosing the payload model from its activity type and reading that payload from the
 * same JSON object.
 */
package app.tasks

import app.core.error.KClassProvider
import app.task.Activity2
import app.task.TaskEvent
import app.timecard.TimeCardEntry
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TaskActivityDeserializer: KClassProvider.KClassDeserializer(TaskEvent::class) {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TaskEvent {
        val event = context.deserialize<TaskEvent.EventInfo>(json, TaskEvent.EventInfo::class.java)
        // Any other type, including a missing one, gives the shared EmptyEvent instead of an
        // error, so unknown activity kinds do not fail the whole parse.
        return when (event.task_activity_type) {
            "note" -> {
                val content = context.deserialize<TimeCardEntry>(json, TimeCardEntry::class.java)
                TaskEvent.ChangeEvent(event, content)
            }
            "log" -> {
                val activity = context.deserialize<Activity2>(json, Activity2::class.java)
                TaskEvent.ActivityEvent(event, activity)
            }
            else -> {
                TaskEvent.EmptyEvent
            }
        }
    }

}
