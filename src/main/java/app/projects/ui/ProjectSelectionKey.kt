package app.projects.ui

import android.os.Parcel
import android.os.Parcelable
import app.activity.ProjectLocation
import app.auth.model.ResultHolder

class ProjectSelectionKey(val projectId: Int) : ResultHolder(), Parcelable {
  /**
   * Work-site results pass only when their site belongs to the organization projectId names. Coordinate and
   * place-prediction results pass for any project. Anything else maps to null.
   */
  override fun transform(data: Any): ProjectLocation? {
    return when (data) {
      is ProjectLocation.FromWorkSite -> if (data.workSite.orgId == projectId) data else null
      is ProjectLocation.FromCoordinate, is ProjectLocation.FromPlacePrediction -> data
      else -> null
    }
  }

  override fun describeContents() = 0

  /**
   * Only projectId is parceled, so createFromParcel reads back a single int.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(projectId)
  }

  class ProjectSelectionKeyCreator : Parcelable.Creator<ProjectSelectionKey> {
    override fun createFromParcel(parcel: Parcel): ProjectSelectionKey {
      return ProjectSelectionKey(parcel.readInt())
    }

    override fun newArray(size: Int): Array<out ProjectSelectionKey?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ProjectSelectionKey> = ProjectSelectionKeyCreator()
  }
}
