/*
 * Represents the kinds of filter that can be applied to a task list, each one parcelable so it can
 * travel in an Android Parcel. Each subclass writes its fields in a fixed order, and its CREATOR
 * reads them back in exactly that order. Collections are written as a count followed by one enum
 * name per element, and each name is turned back into an enum with valueOf.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

sealed class TaskFilter : Parcelable {

    data class ByKeywords(
        val query: String
    ) : TaskFilter() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(query)
        }

        companion object CREATOR : Parcelable.Creator<ByKeywords> {
            /**
             * The non-null assertion holds because query is non-nullable, so writeToParcel always
             * writes a real string.
             */
            override fun createFromParcel(parcel: Parcel): ByKeywords = ByKeywords(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ByKeywords?> = arrayOfNulls(size)
        }
    }

    data class ByStatus(
        val statuses: Set<Task.TaskStatus>
    ) : TaskFilter() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count goes first so createFromParcel knows how many names to read; for example,
            // a set of two statuses is written as 2 followed by the two names.
            dest.writeInt(statuses.size)
            dest.apply { statuses.forEach { writeString(it.name) } }
        }

        companion object CREATOR : Parcelable.Creator<ByStatus> {
            override fun createFromParcel(parcel: Parcel): ByStatus {
                val count = parcel.readInt()
                // A LinkedHashSet keeps the order in which the names were written. valueOf throws
                // IllegalArgumentException if a name matches no TaskStatus constant.
                val statuses = LinkedHashSet<Task.TaskStatus>(count)
                repeat(count) {
                    statuses.add(Task.TaskStatus.valueOf(parcel.readString()!!))
                }
                return ByStatus(statuses)
            }

            override fun newArray(size: Int): Array<ByStatus?> = arrayOfNulls(size)
        }
    }

    data class ByEmployee(
        val employeeId: Int,
        val assignType: List<ParticipantRole>
    ) : TaskFilter() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is the employee id, then the role count, then one role name per entry.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(employeeId)

            dest.writeInt(assignType.size)
            dest.apply { assignType.forEach { writeString(it.name) } }
        }

        companion object CREATOR : Parcelable.Creator<ByEmployee> {
            override fun createFromParcel(parcel: Parcel): ByEmployee {
                val employeeId = parcel.readInt()
                val count = parcel.readInt()
                // An ArrayList keeps the roles in the order written, along with any duplicates the
                // list held.
                val assignType = ArrayList<ParticipantRole>(count)
                repeat(count) {
                    assignType.add(ParticipantRole.valueOf(parcel.readString()!!))
                }
                return ByEmployee(employeeId, assignType)
            }

            override fun newArray(size: Int): Array<ByEmployee?> = arrayOfNulls(size)
        }
    }

    data class ByDate(val date: Date) : TaskFilter() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Date is stored as a Serializable, so it is read back with readSerializable and a
            // cast.
            dest.writeSerializable(date)
        }

        companion object CREATOR : Parcelable.Creator<ByDate> {
            override fun createFromParcel(parcel: Parcel): ByDate =
                ByDate(
                    parcel.readSerializable() as Date
                )

            override fun newArray(size: Int): Array<ByDate?> = arrayOfNulls(size)
        }
    }

    /**
     * This is a field-less singleton that writes a single int, which its creator reads and
     * discards.
     */
    object ByAll : TaskFilter() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ByAll> = object : Parcelable.Creator<ByAll> {
            override fun createFromParcel(parcel: Parcel): ByAll {
                // Consumes the int that writeToParcel wrote, so the parcel position stays in step,
                // and returns the shared instance rather than a new one.
                parcel.readInt()
                return ByAll
            }

            override fun newArray(size: Int): Array<ByAll?> {
                return arrayOfNulls(size)
            }
        }
    }
}
