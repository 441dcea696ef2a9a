/*
 * Bundles a work site, its project info and an optional customer into one Parcelable. The site and
 * the project are written with writeParcelable and read back with readParcelable. The customer is
 * preceded by a 0/1 flag and written inline, so a null customer costs one int.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class WorkSiteProject (
    val workSite: WorkSite,
    val projectInfo: ProjectInfo,
    val customer: Customer? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        with (p) {
            writeParcelable(workSite, flags)
            writeParcelable(projectInfo, flags)
            // The flag tells the creator whether any customer data follows, since the inline
            // customer carries no header of its own.
            if (customer == null) {
                writeInt(0)
            } else {
                writeInt(1 )
                customer?.writeToParcel(p, flags)
            }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = WorkSiteProjectCreator()
    }

    class WorkSiteProjectCreator : Parcelable.Creator<WorkSiteProject> {
        /**
         * The reads follow write order, and the flag int decides whether Customer.CREATOR consumes
         * the bytes that follow.
         */
        override fun createFromParcel(p: Parcel) =
            WorkSiteProject(
                workSite = p.readParcelable(WorkSiteProject::class.java.classLoader),
                projectInfo = p.readParcelable(WorkSiteProject::class.java.classLoader),
                customer =
                    if (p.readInt() == 0) null
                    else Customer.CREATOR.createFromParcel(p)
            )

        override fun newArray(size: Int): Array<WorkSiteProject?> {
            return arrayOfNulls(size)
        }
    }
}
