/*
 * Bundles one BulkActionType with an org id and a list of task infos, and writes them to a Parcel
 * in a fixed order that CREATOR reads back. Each BulkActionType subclass has a name tag, a title
 * string and its own creator, so the type is written with writeParcelable and rebuilt from its
 * class name. Date types carry an optional date and a time zone, Status a non-empty status list,
 * and Assignees and Labels integer id sets.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.elvotec.crew.R
import recurrence.TaskBulkAction.Info
import java.util.Date
import java.util.TimeZone

data class TaskBulkActionMode(
    val type: BulkActionType,
    val orgId: Int,
    val tasks: List<Info>
): Parcelable {
    companion object CREATOR: Parcelable.Creator<TaskBulkActionMode> {
        /**
         * Fields are read in the order writeToParcel writes them: type, org id, then the task
         * list; the !! throws if the type was written as null.
         */
        override fun createFromParcel(parcel: Parcel) = TaskBulkActionMode(
            type = parcel.readParcelable(TaskBulkActionMode::class.java.classLoader)!!,
            orgId = parcel.readInt(),
            tasks = mutableListOf<Info>().apply {
                // Reads the count written ahead of the infos and rebuilds that many, in order; a
                // count of zero gives an empty list.
                repeat(parcel.readInt()) {
                    // Info.CREATOR is called directly because each Info is written inline without
                    // its class name, unlike the type written by writeParcelable.
                    add(Info.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<TaskBulkActionMode>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeParcelable records the subclass's class name, which readParcelable uses to pick
            // the matching BulkActionType creator.
            writeParcelable(type, flags)
            writeInt(orgId)
            writeInt(tasks.size)
            tasks.forEach { it.writeToParcel(dest, flags) }
        }
    }

    /**
     * Each subclass is one kind of bulk change, with a fixed name tag and a string resource used
     * as its title.
     */
    sealed class BulkActionType: Parcelable {
        abstract val name: String
        @get:StringRes abstract val titleResId: Int

        /**
         * The date may be null, and the time zone defaults to the device default at the moment the
         * object is built.
         */
        data class DueDate(
            val date: Date? = null,
            val timeZone: TimeZone = TimeZone.getDefault()
        ): BulkActionType() {
            override val name: String get() = "DueDate"
            override val titleResId get() = R.string.scheduling_task_bulk_action_mode_title_due_date

            companion object CREATOR: Parcelable.Creator<DueDate> {
                /**
                 * Reads date then time zone, matching the write order; a null date written by
                 * writeSerializable comes back as null.
                 */
                override fun createFromParcel(parcel: Parcel) = DueDate(
                    date = parcel.readSerializable() as Date?,
                    timeZone = parcel.readSerializable() as TimeZone
                )

                override fun newArray(size: Int) = arrayOfNulls<DueDate>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeSerializable(date)
                writeSerializable(timeZone)
            }
        }

        data class StartDate(
            val date: Date? = null,
            val timeZone: TimeZone = TimeZone.getDefault()
        ): BulkActionType() {
            override val name: String get() = "StartDate"
            override val titleResId get() = R.string.scheduling_task_bulk_action_mode_title_start_date

            companion object CREATOR: Parcelable.Creator<StartDate> {
                override fun createFromParcel(parcel: Parcel) = StartDate(
                    date = parcel.readSerializable() as Date?,
                    timeZone = parcel.readSerializable() as TimeZone
                )

                override fun newArray(size: Int) = arrayOfNulls<StartDate>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeSerializable(date)
                writeSerializable(timeZone)
            }
        }

        /**
         * Holds failStatuses as bare Parcelables, so each element keeps its own concrete type
         * through parceling.
         */
        data class Status(
            val failStatuses: List<Parcelable>
        ): BulkActionType() {
            override val name: String get() = "Status"
            override val titleResId: Int get() = R.string.scheduling_task_bulk_action_mode_title_status

            companion object CREATOR: Parcelable.Creator<Status> {
                override fun createFromParcel(parcel: Parcel) = Status(
                    failStatuses = mutableListOf<Parcelable>().apply {
                        repeat(parcel.readInt()) {
                            // Status's class loader resolves each element's class; the !! throws
                            // on a null entry.
                            add(parcel.readParcelable<Parcelable>(Status::class.java.classLoader)!!)
                        }
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<Status>(size)
            }

            /**
             * An empty list throws IllegalArgumentException, also when a parcel with count zero is
             * read, since createFromParcel goes through this constructor.
             */
            init {
                require(failStatuses.isNotEmpty())
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeInt(failStatuses.size)
                    failStatuses.forEach { writeParcelable(it, flags) }
                }
            }
        }

        /**
         * Ids default to an empty set and are parcelled as a count followed by each id.
         */
        data class Assignees(
            val ids: Set<Int> = emptySet()
        ): BulkActionType() {
            override val name: String get() = "Assignees"
            override val titleResId get() = R.string.scheduling_task_bulk_action_mode_title_assignees

            companion object CREATOR: Parcelable.Creator<Assignees> {
                override fun createFromParcel(parcel: Parcel) = Assignees(
                    ids = mutableSetOf<Int>().apply {
                        // For example ids {3, 7} are written as 2, 3, 7 and read back into {3, 7}.
                        repeat(parcel.readInt()) {
                            add(parcel.readInt())
                        }
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<Assignees>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeInt(ids.size)
                    ids.forEach { writeInt(it) }
                }
            }
        }

        /**
         * Same count-then-ids layout as Assignees; an empty set is written as a single 0.
         */
        data class Labels(
            val ids: Set<Int> = emptySet()
        ): BulkActionType() {
            override val name: String get() = "Labels"
            override val titleResId get() = R.string.scheduling_task_bulk_action_mode_title_labels

            companion object CREATOR: Parcelable.Creator<Labels> {
                override fun createFromParcel(parcel: Parcel) = Labels(
                    ids = mutableSetOf<Int>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readInt())
                        }
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<Labels>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeInt(ids.size)
                    ids.forEach { writeInt(it) }
                }
            }
        }
    }
}
