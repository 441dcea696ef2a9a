/*
 * Each filter subclass writes itself into a flat Parcel record and is rebuilt through its own
 * static CREATOR, so the write and read halves of a class must handle the same fields in the same
 * order. Set-valued filters write a size prefix and then each element. Their creators loop that
 * many times into a mutableSetOf, which keeps the order the elements were written in. Subclasses
 * that implement OrgScoped let callers read orgId without matching on each type. Date ranges are
 * validated at construction, including when they are rebuilt from a Parcel.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable
import app.model.ProjectLocationIds
import java.io.Serializable
import java.util.Date

/**
 * Sealed class ReportFilter defines various types of filters that can be applied to reports,
 * each implementing the Parcelable interface for easy serialization and transmission between
 * Android components.
 */
sealed class ReportFilter : Parcelable {
    /**
     * Common view of the organization id for the filters that implement it, so code holding a
     * ReportFilter can test for OrgScoped instead of listing subclasses.
     */
    interface OrgScoped {
        val orgId: Int
    }

    /**
     * filter the reports according to the min and max date range
     */
    data class ByDateRange(val min: Date, val max: Date) : ReportFilter() {
        /**
         * Equal bounds pass, and only max before min throws, so a range with min equal to max is
         * accepted. The check also runs on objects rebuilt from a Parcel.
         */
        init {
            if (max < min) throw IllegalArgumentException("Invalid range")
        }
        /**
         * Lets a Kotlin range such as start..end be passed directly, with its end taken as the
         * inclusive max.
         */
        constructor(range: ClosedRange<Date>) : this(range.start, range.endInclusive)

        // parcelable
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Both dates are written as Serializable with min first, and createFromParcel casts
            // each back to Date in the same order.
            dest.writeSerializable(min)
            dest.writeSerializable(max)
        }

        class ByDateRangeCreator : Parcelable.Creator<ByDateRange> {
            override fun createFromParcel(src: Parcel) = ByDateRange(
                min = src.readSerializable() as Date,
                max = src.readSerializable() as Date,
            )
            override fun newArray(size: Int) = arrayOfNulls<ByDateRange>(size)
        }
        companion object {
            @JvmField val CREATOR = ByDateRangeCreator()
        }
    }

    /**
     * filter the projects according to the organization and a set of employee IDs
     */
    data class ByEmployees(val orgId: Int, val employeeIds: Set<Int>) : ReportFilter() {
        // parcelable
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            // The size prefix tells the creator how many ints to read next, so for ByEmployees(4,
            // setOf(9, 12)) the parcel holds 4, 2, 9, 12.
            dest.writeInt(employeeIds.size)
            employeeIds.forEach { dest.writeInt(it) }
        }

        class ByEmployeesCreator : Parcelable.Creator<ByEmployees> {
            override fun createFromParcel(parcel: Parcel): ByEmployees {
                val orgId = parcel.readInt()
                // Reads the count written by writeToParcel, and a count of 0 yields an empty set
                // with no further reads.
                val size = parcel.readInt()
                val employeeIds = mutableSetOf<Int>()
                (0 until size).forEach { _ ->
                    employeeIds.add(parcel.readInt())
                }
                return ByEmployees(orgId, employeeIds)
            }

            override fun newArray(size: Int): Array<ByEmployees?> {
                return arrayOfNulls(size)
            }
        }
        companion object {
            @JvmField val CREATOR = ByEmployeesCreator()
        }
    }

    /**
     * filter the projects according to the organization and a set of project IDs
     */
    data class ByProject(override val orgId: Int, val projectIds: Set<Int>) : ReportFilter(), OrgScoped {
        // parcelable
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            // Uses the same layout as ByEmployees: orgId, then the count, then each project id in
            // set iteration order.
            dest.writeInt(projectIds.size)
            projectIds.forEach { dest.writeInt(it) }
        }

        class ByProjectCreator : Parcelable.Creator<ByProject> {
            override fun createFromParcel(parcel: Parcel): ByProject {
                val orgId = parcel.readInt()
                val size = parcel.readInt()
                val projectIds = mutableSetOf<Int>()
                (0 until size).forEach { _ ->
                    projectIds.add(parcel.readInt())
                }
                return ByProject(orgId, projectIds)
            }

            override fun newArray(size: Int): Array<ByProject?> {
                return arrayOfNulls(size)
            }
        }
        companion object {
            @JvmField val CREATOR = ByProjectCreator()
        }
    }

    /**
     * filter the projects according to the organization and a set of project locations
     */
    data class ByProjectLocation(val orgId: Int, val projectLocations: Set<ProjectLocationIds>) : ReportFilter() {
        // parcelable
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            // Each element writes itself, so this loop and the creator below depend on
            // ProjectLocationIds.writeToParcel and ProjectLocationIds.CREATOR using the same
            // layout.
            dest.writeInt(projectLocations.size)
            projectLocations.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        class ByProjectLocationCreator: Parcelable.Creator<ByProjectLocation> {
            override fun createFromParcel(src: Parcel): ByProjectLocation {
                val orgId = src.readInt()
                // The count read here decides how many ProjectLocationIds records are pulled from
                // the parcel.
                val size = src.readInt()
                val projectLocations = mutableSetOf<ProjectLocationIds>()
                (0 until size).forEach { _ ->
                    projectLocations.add(ProjectLocationIds.CREATOR.createFromParcel(src))
                }
                return ByProjectLocation(orgId, projectLocations)
            }

            override fun newArray(size: Int): Array<ByProjectLocation?> {
                return arrayOfNulls(size)
            }
        }
        companion object {
            @JvmField val CREATOR = ByProjectLocationCreator()
        }
    }

    /**
     * filter the projects according to the organization and a set of task label IDs
     */
    data class ByTaskLabels(override val orgId: Int, val labelIds: Set<Int>) : ReportFilter(), OrgScoped {
        // parcelable
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            // Task label ids follow the same layout as the other id-set filters: orgId, then the
            // count, then the ids.
            dest.writeInt(labelIds.size)
            labelIds.forEach { dest.writeInt(it) }
        }

        class ByTaskLabelsCreator : Parcelable.Creator<ByTaskLabels> {
            override fun createFromParcel(parcel: Parcel): ByTaskLabels {
                val orgId = parcel.readInt()
                val size = parcel.readInt()
                // The set keeps insertion order, so ids come back in the order they were written.
                val labelIds = mutableSetOf<Int>()
                (0 until size).forEach { _ ->
                    labelIds.add(parcel.readInt())
                }
                return ByTaskLabels(orgId, labelIds)
            }

            override fun newArray(size: Int): Array<ByTaskLabels?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR = ByTaskLabelsCreator()
        }
    }

    /**
     * filter the projects according to the organization and a set of customer IDs
     */
    data class ByCustomers(override val orgId: Int, val customerIds: Set<Int>) : ReportFilter(), OrgScoped {
        // parcelable
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes orgId, then the count, then each customer id, and the creator reads them back
            // in that order.
            dest.writeInt(orgId)
            dest.writeInt(customerIds.size)
            customerIds.forEach { dest.writeInt(it) }
        }

        class ByCustomersCreator : Parcelable.Creator<ByCustomers> {
            override fun createFromParcel(parcel: Parcel): ByCustomers {
                val orgId = parcel.readInt()
                val size = parcel.readInt()
                val customerIds = mutableSetOf<Int>()
                (0 until size).forEach { _ ->
                    customerIds.add(parcel.readInt())
                }
                // Named arguments match the constructor, and a parcel with a count of 0 gives a
                // ByCustomers with an empty customerIds.
                return ByCustomers(orgId = orgId, customerIds = customerIds)
            }

            override fun newArray(size: Int): Array<ByCustomers?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = ByCustomersCreator()
        }

    }

    /**
     * filter the projects according to a set of details types
     */
    data class ByDetailsType(val types: Set<Serializable>) : ReportFilter() {
        /**
         * Returns a new filter holding only the given types, without merging in the receiver's
         * current types and without changing the receiver.
         */
        fun withTypes(types: Set<Serializable>): ByDetailsType {
            return ByDetailsType(types)
        }

        // parcelable
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This filter has no orgId, so the parcel holds just the count followed by each type
            // written as a Serializable.
            dest.writeInt(types.size)
            types.forEach { dest.writeSerializable(it) }
        }

        class ByDetailsTypeCreator : Parcelable.Creator<ByDetailsType> {
            override fun createFromParcel(parcel: Parcel): ByDetailsType {
                val size = parcel.readInt()
                val types = mutableSetOf<Serializable>()
                (0 until size).forEach { _ ->
                    types.add(parcel.readSerializable())
                }
                return ByDetailsType(types)
            }

            override fun newArray(size: Int): Array<ByDetailsType?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR = ByDetailsTypeCreator()
        }
    }
}
