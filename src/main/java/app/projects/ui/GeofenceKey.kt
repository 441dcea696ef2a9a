/*
 * Parcelable result key that keeps only a ProjectLocation whose description equals geofenceId, and
 * returns null for anything else.
 */
package app.projects.ui

import android.os.Parcel
import android.os.Parcelable
import app.activity.ProjectLocation
import app.auth.model.ResultHolder

class GeofenceKey(private val geofenceId: String) : ResultHolder() {
    override fun transform(data: Any): ProjectLocation? = (data as? ProjectLocation)?.takeIf { it.description == geofenceId }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(geofenceId)
    }

    companion object CREATOR : Parcelable.Creator<GeofenceKey> {
        override fun createFromParcel(parcel: Parcel): GeofenceKey {
            // writeToParcel always stores the non-null geofenceId, so readString returns that
            // value here.
            return GeofenceKey(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GeofenceKey?> {
            return arrayOfNulls(size)
        }
    }
}
