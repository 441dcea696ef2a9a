/*
 * Filters result data down to TaskChange events for one task id. A sealed hierarchy covers update,
 * delete and copy, and each exposes the taskId that is compared. The id travels as one parcel int.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import recurrence.Task

class TaskChangeMatcher(private val taskChangeId: Int) : ResultHolder() {
    /**
     * With taskChangeId 3, Deleted(3) or a Copied whose taskId is 3 passes, while other ids and
     * non-TaskChange data yield null.
     */
    override fun transform(data: Any): TaskChange? = data.takeIf {
        it is TaskChange && it.taskId == taskChangeId
    } as? TaskChange

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(taskChangeId)
    }

    sealed class TaskChange {
        abstract val taskId: Int

        /**
         * The id comes from the wrapped task, so it follows that task's taskId.
         */
        data class Updated(val task: Task) : TaskChange() {
            override val taskId: Int
                get() = task.taskId
        }

        data class Deleted(override val taskId: Int) : TaskChange()

        /**
         * Matching uses the explicit taskId, not any id inside copiedTask.
         */
        data class Copied(override val taskId: Int, val copiedTask: Task) : TaskChange()
    }

    companion object CREATOR : Parcelable.Creator<TaskChangeMatcher> {
        override fun createFromParcel(parcel: Parcel): TaskChangeMatcher {
            return TaskChangeMatcher(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TaskChangeMatcher?> = arrayOfNulls(size)
    }
}
