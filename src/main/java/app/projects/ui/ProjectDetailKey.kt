/*
 * Stateless parcelable result key that passes through ReportFilter.ByDetailsType data and returns
 * null for anything else.
 */
package app.projects.ui

import android.os.Parcel
import android.os.Parcelable
import app.activity.ReportFilter
import app.auth.model.ResultHolder

class ProjectDetailKey : ResultHolder() {
    override fun transform(data: Any): ReportFilter.ByDetailsType? = data as? ReportFilter.ByDetailsType

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ProjectDetailKey> {
        override fun createFromParcel(parcel: Parcel): ProjectDetailKey {
            // Consumes the int that writeToParcel stores, so the parcel position matches what was
            // written.
            parcel.readInt()
            return ProjectDetailKey()
        }

        override fun newArray(size: Int): Array<ProjectDetailKey?> {
            return arrayOfNulls(size)
        }
    }
}
