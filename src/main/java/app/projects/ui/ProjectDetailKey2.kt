/*
 * Filters project-detail results by one id. An updated or loaded detail passes only when it
 * matches that id, and anything else maps to null. Only the id is written to the Parcel, so a
 * restored key still matches the same details.
 */
package app.projects.ui

import android.os.Parcel
import android.os.Parcelable
import app.activity.ProjectDetail
import app.auth.model.ResultHolder

class ProjectDetailKey2(val projectId: Int) : ResultHolder(), Parcelable {

  sealed class ProjectDetailChange {
    abstract val projectDetail: ProjectDetail

    class ProjectDetailUpdated(override val projectDetail: ProjectDetail) : ProjectDetailChange()
    class ProjectDetailLoaded(override val projectDetail: ProjectDetail) : ProjectDetailChange()
  }

  override fun transform(data: Any): ProjectDetailChange? {
    // The stored id is compared with the orgId of the detail's project. For example, a key built
    // with 7 passes a ProjectDetailLoaded whose project.orgId is 7 and drops one with 8.
    return if (data is ProjectDetailChange && data.projectDetail.project.orgId == projectId) data else null
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(projectId)
  }

  class ProjectDetailKeyCreator : Parcelable.Creator<ProjectDetailKey2> {
    override fun createFromParcel(parcel: Parcel): ProjectDetailKey2 {
      return ProjectDetailKey2(parcel.readInt())
    }

    override fun newArray(size: Int): Array<out ProjectDetailKey2?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ProjectDetailKey2> = ProjectDetailKeyCreator()
  }
}
