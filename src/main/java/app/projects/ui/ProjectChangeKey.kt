/*
 * Filters change results down to one project id. transform passes an Updated or Deleted change
 * only when its id equals the key's id, and anything else gives null. Only the id is written to
 * the Parcel, so a restored key filters the same way.
 */
package app.projects.ui

import android.os.Parcel
import android.os.Parcelable
import app.activity.Project
import app.auth.model.ResultHolder

class ProjectChangeKey(private val projectId: Int) : ResultHolder(), Parcelable {
  sealed class ProjectChange {
    abstract val projectId: Int

    data class Updated(val project: Project) : ProjectChange() {
      /**
       * Taken from the wrapped project, so transform can compare both kinds of change by id alone.
       */
      override val projectId: Int get() = project.id
    }

    data class Deleted(override val projectId: Int) : ProjectChange()
  }

  override fun transform(data: Any): ProjectChange? {
    return if (data is ProjectChange && data.projectId == projectId) data else null
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(projectId)
  }

  class ProjectChangeKeyCreator : Parcelable.Creator<ProjectChangeKey> {
    override fun createFromParcel(parcel: Parcel): ProjectChangeKey {
      return ProjectChangeKey(parcel.readInt())
    }

    override fun newArray(size: Int): Array<out ProjectChangeKey?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ProjectChangeKey> = ProjectChangeKeyCreator()
  }
}
