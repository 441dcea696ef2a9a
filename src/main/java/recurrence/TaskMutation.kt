/*
 * Describes the task changes a caller can request: update, delete or create, each tied to an
 * organization id. In UpdateTask every field after the ids is nullable and defaults to null. Its
 * UpdateType, which DeleteTask reuses, picks between THIS_TASK_ONLY and THIS_AND_FUTURE_TASKS.
 * CreateTask checks the type of its initial note when it is built.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable
import app.model.WorkSiteProject
import app.note.model.NoteAction
import app.note.model.NoteType
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.TimeZone

sealed class TaskMutation {
    @Parcelize
    data class UpdateTask(
            val orgId: Int,
            val taskId: Int,
            val title: String? = null,
            val status: Task.TaskStatus? = null,
            val assigneeIds: Set<Int>? = null,
            val watcherIds: Set<Int>? = null,
            val timeZone: TimeZone? = null,
            val startDate: Date? = null,
            val dueDate: app.cache2.Update<Date>? = null,
            val labelIds: Set<Int>? = null,
            val workSiteProject: WorkSiteProject? = null,
            val recurringOptions: RecurringOptions? = null,
            val updateType: UpdateType? = null
    ) : TaskMutation(), Parcelable {

        enum class UpdateType : Parcelable {
            THIS_TASK_ONLY,
            THIS_AND_FUTURE_TASKS;

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
            }

            companion object {
                @JvmField
                @Suppress("unused")
                val CREATOR = UpdateTypeCreator()
            }

            class UpdateTypeCreator : Parcelable.Creator<UpdateType> {
                /**
                 * Reads the name back; !! throws on a null string, and valueOf throws
                 * IllegalArgumentException for a name that matches no constant.
                 */
                override fun createFromParcel(parcel: Parcel): UpdateType = UpdateType.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<UpdateType?> = arrayOfNulls(size)
            }
        }
    }

    data class DeleteTask(
            val orgId: Int,
            val taskId: Int,
            val updateType: UpdateTask.UpdateType?
    ) : TaskMutation() {

        /**
         * Copies the org and task ids from an existing Task; updateType may stay null.
         */
        constructor(task: Task, updateType: UpdateTask.UpdateType?) : this(
                task.orgId,
                task.taskId,
                updateType
        )
    }

    data class CreateTask(
            val orgId: Int,
            val title: String,
            val assigneeIds: Set<Int>,
            val watcherIds: Set<Int>,
            val timeZone: TimeZone,
            val startDate: Date,
            val dueDate: Date?,
            val labelIds: Set<Int>,
            val workSiteProject: WorkSiteProject?,
            val initialNote: NoteAction.Create?,
            val initialCheckList: List<Pair<CheckListItem.CheckListItemStatus, String>>?,
            val notifyOnCreate: Boolean,
            val recurringOptions: RecurringOptions
    ) : TaskMutation() {

        /**
         * Construction fails with IllegalArgumentException when an initial note's type is not
         * NoteType.Task; a null note passes.
         */
        init {
            require(initialNote == null || initialNote.type == NoteType.Task) { "Invalid note type, require NoteType.Task" }
        }
    }
}
