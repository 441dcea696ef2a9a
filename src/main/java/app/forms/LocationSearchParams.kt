/*
 * Holds the settings of a location search and turns raw results into SearchSuggestion entries.
 * transform wraps a place prediction only while active. It wraps a work-site project only when its
 * work site's orgId equals typeId. All other input becomes null. The four constructor values go
 * into the parcel in a fixed order, and createFromParcel reads them back in the same order.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.model.PlacePrediction
import app.model.SearchMode
import app.model.WorkSiteProject

class LocationSearchParams(
    val typeId: Int,
    val active: Boolean = true,
    val searchType: SearchMode = SearchMode.AddressSearch,
    val query: String = ""
) : ResultHolder() {

    override fun transform(data: Any) =
        when {
            // Place predictions pass only while active, and projects only when their work site is
            // in the organization typeId; everything else yields null.
            data is PlacePrediction && active -> SearchSuggestion.FromPlacePrediction(data)
            data is WorkSiteProject && data.workSite.orgId == typeId -> SearchSuggestion.FromWorkSiteProject(
                data
            )
            else -> null
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(typeId)
        dest.writeInt(if (active) 1 else 0)
        // The enum is stored by its name and restored with valueOf, which throws if no SearchMode
        // constant has that name.
        dest.writeString(searchType.name)
        dest.writeString(query)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LocationSearchParams> {
        override fun createFromParcel(parcel: Parcel) =
            LocationSearchParams(
                parcel.readInt(),
                parcel.readInt() != 0,
                SearchMode.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<LocationSearchParams?> = arrayOfNulls(size)
    }
}
