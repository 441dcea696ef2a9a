/*
 * Picks a Task out of arbitrary result data when its orgId equals the stored taskId, and returns
 * null otherwise. The stored int is its only state and is parcelled as one int.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import recurrence.Task

class TaskIdMatcher(
    private val taskId: Int
) : ResultHolder() {
    override fun transform(data: Any): Task? = data.takeIf {
        it is Task && it.orgId == taskId
    } as? Task

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(taskId)
    }

    companion object CREATOR : Parcelable.Creator<TaskIdMatcher> {
        override fun createFromParcel(parcel: Parcel): TaskIdMatcher {
            // Reads the single int that writeToParcel wrote.
            return TaskIdMatcher(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TaskIdMatcher?> = arrayOfNulls(size)
    }
}
