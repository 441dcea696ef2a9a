/*
 * Describes one change applied to several tasks of one organization at once. Each subclass carries
 * the new value to set. Info is a parcelable snapshot of each affected task's id, title and time
 * zone.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.TimeZone

sealed class TaskBulkAction {
    abstract val orgId: Int
    abstract val tasksInfo: List<Info>

    data class Info(val taskId: Int, val taskTitle: String, val taskTimeZone: TimeZone) : Parcelable {
        // Takes only the id, title and time zone from the full Task.
        constructor(task: Task) : this(task.taskId, task.title, task.timeZone)

        override fun describeContents(): Int = 0

        // The write order is int, string, then serialized TimeZone, and createFromParcel must read
        // back in that same order.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(taskId)
            dest.writeString(taskTitle)
            dest.writeSerializable(taskTimeZone)
        }

        companion object CREATOR : Parcelable.Creator<Info> {
            /**
             * The non-null assertion on the title relies on writeToParcel always writing a string,
             * which holds because taskTitle is non-nullable.
             */
            override fun createFromParcel(parcel: Parcel): Info = Info(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as TimeZone
            )

            override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
        }
    }

    data class UpdateAssignees(
        override val orgId: Int,
        override val tasksInfo: List<Info>,
        val assigneeIds: Set<Int>
    ) : TaskBulkAction()

    /**
     * The TimeZone for the new date is carried here as well, apart from each task's own time zone
     * in Info.
     */
    data class UpdateStartDate(
        override val orgId: Int,
        override val tasksInfo: List<Info>,
        val startDate: Date,
        val timeZone: TimeZone
    ) : TaskBulkAction()

    data class UpdateDueDate(
        override val orgId: Int,
        override val tasksInfo: List<Info>,
        val dueDate: Date,
        val timeZone: TimeZone
    ) : TaskBulkAction()

    data class UpdateStatus(
        override val orgId: Int,
        override val tasksInfo: List<Info>,
        val status: Task.TaskStatus
    ) : TaskBulkAction()

    /**
     * Needs no value beyond the tasks it targets.
     */
    data class ClearDueDate(
        override val orgId: Int,
        override val tasksInfo: List<Info>,
    ) : TaskBulkAction()

    data class UpdateLabels(
        override val orgId: Int,
        override val tasksInfo: List<Info>,
        val labelIds: Set<Int>
    ) : TaskBulkAction()
}
