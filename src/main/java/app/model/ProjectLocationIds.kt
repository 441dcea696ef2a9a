/*
 * Pairs a project id with a work-site id as a parcelable value, either given directly or taken
 * from a WorkSiteProject's project info and work site. The parcel holds exactly two ints, project
 * first. The creator must read them in the same order, because both are ints and a swap would
 * exchange the ids without any error.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The IDs of a project and its work site.
 */
class ProjectLocationIds(
    val projectId: Int,
    val workSiteId: Int,
) : Parcelable {

    constructor(
        workSiteProject: WorkSiteProject,
    ) : this(
        projectId = workSiteProject.projectInfo.id,
        workSiteId = workSiteProject.workSite.id,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectLocationIds) return false

        if (projectId != other.projectId) return false
        if (workSiteId != other.workSiteId) return false

        return true
    }

    /**
     * The ids combine as 31 * projectId + workSiteId. For example, (1, 2) gives 33, and so does
     * (0, 33). Distinct pairs can share a hash, but equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = projectId
        result = 31 * result + workSiteId
        return result
    }

    override fun toString(): String {
        return "ProjectLocationIds(" +
                "projectId=$projectId, " +
                "workSiteId=$workSiteId" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(projectId)
        dest.writeInt(workSiteId)
    }

    class ProjectLocationIdsCreator : Parcelable.Creator<ProjectLocationIds> {
        override fun createFromParcel(parcel: Parcel): ProjectLocationIds {
            return ProjectLocationIds(
                projectId = parcel.readInt(),
                workSiteId = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<out ProjectLocationIds?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectLocationIds> = ProjectLocationIdsCreator()
    }
}
