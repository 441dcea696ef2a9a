/*
 * Holds an optional work site, project and cost code as a Parcelable value, without the date, id,
 * metadata or duration that ObroNix carries. Equality and hashing go by the three fields, with two
 * nulls counting as equal, so summaries with the same three values match as set members or map
 * keys.
 */
package app.timecard9

import android.os.Parcel
import android.os.Parcelable
import app.model.CostCode
import app.model.ProjectInfo
import app.model.WorkSite

class ObroNixSummary(
  val workSite: WorkSite?,
  val projectInfo: ProjectInfo?,
  val costCode: CostCode?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ObroNixSummary) return false

    if (workSite != other.workSite) return false
    if (projectInfo != other.projectInfo) return false
    if (costCode != other.costCode) return false

    return true
  }

  /**
   * A null field contributes 0, in step with equals, where null equals null.
   */
  override fun hashCode(): Int {
    var result = workSite?.hashCode() ?: 0
    result = 31 * result + (projectInfo?.hashCode() ?: 0)
    result = 31 * result + (costCode?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ObroNixSummary(" +
        "workSite=${workSite}, " +
        "projectInfo=${projectInfo}, " +
        "costCode=${costCode}" +
        ")"
  }

  /**
   * All three are written as nested Parcelables, nulls included; CREATOR reads them back in the
   * same work site, project, cost code order using this class's class loader.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(workSite, flags)
    dest.writeParcelable(projectInfo, flags)
    dest.writeParcelable(costCode, flags)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<ObroNixSummary> {
      override fun createFromParcel(parcel: Parcel): ObroNixSummary {
        return ObroNixSummary(
            parcel.readParcelable(ObroNixSummary::class.java.classLoader),
            parcel.readParcelable(ObroNixSummary::class.java.classLoader),
            parcel.readParcelable(ObroNixSummary::class.java.classLoader)
        )
      }

      override fun newArray(size: Int): Array<ObroNixSummary?> {
        return arrayOfNulls(size)
      }
    }
  }
}
