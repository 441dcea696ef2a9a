/*
 * Holds one project with its resolved work sites, optional pay total, time total and latest
 * activity date, and carries them across Android parcels. writeToParcel writes the fields in a
 * fixed order, and ProjectDetailCreator reads them back in that same order. A new field must
 * therefore be added to both at the same position. Construction checks that the work sites match
 * the project's work site ids.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable
import app.cache2.Duration2
import app.model.WorkSite
import java.util.Date

data class ProjectDetail(val project: Project,
                         val workSites: List<WorkSite>,
                         val totalPayAllocated: Float?,
                         val totalTimeAllocated: Duration2,
                         val latestActivityDate: Date) : Parcelable {
    init {
        // Each work site id must appear in project.workSiteIds and the counts must be equal;
        // otherwise this throws IllegalArgumentException, also when a parcel is read back.
        require(workSites.all { it.id in project.workSiteIds } &&
                workSites.size == project.workSiteIds.size)
    }

    val projectId get() = project.id

    override fun writeToParcel(dest: Parcel, flags: Int) {
        project.writeToParcel(dest, flags)
        dest.writeInt(workSites.size)
        for (workSite in workSites)
            dest.writeParcelable(workSite, flags)
        // The nullable float is written as a flag int, 0 for null and 1 for present, and the float
        // follows only when present; the reader checks the same flag.
        if (totalPayAllocated == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(totalPayAllocated)
        }
        totalTimeAllocated.writeToParcel(dest, flags)
        // The Date is stored as a Serializable and is cast back on read.
        dest.writeSerializable(latestActivityDate)
    }

    override fun describeContents() = 0

    object ProjectDetailCreator : Parcelable.Creator<ProjectDetail> {
        override fun createFromParcel(parcel: Parcel): ProjectDetail {
            val project = Project.CREATOR.createFromParcel(parcel)
            val nWorkSites = parcel.readInt()
            val workSites = ArrayList<WorkSite>(nWorkSites)
            for (i in 0 until nWorkSites)
                // Each work site is read with this class's class loader, matching the
                // writeParcelable calls in writeToParcel.
                workSites += parcel.readParcelable<WorkSite>(ProjectDetail::class.java.classLoader)
            val totalPayAllocated = if (parcel.readInt() == 0)
                null
            else
                parcel.readFloat()
            val totalTimeAllocated = Duration2.CREATOR.createFromParcel(parcel)
            val latestActivityDate = parcel.readSerializable() as Date

            return ProjectDetail(project, workSites, totalPayAllocated, totalTimeAllocated, latestActivityDate)
        }

        override fun newArray(size: Int) = arrayOfNulls<ProjectDetail>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectDetail> = ProjectDetailCreator
    }
}
