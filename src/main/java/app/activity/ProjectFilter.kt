/*
 * Defines two project search filters, a keyword query and an archived flag. Each one parcels
 * itself through its own CREATOR. The parcel carries no subclass tag, so the reader must already
 * know which subclass it holds.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable

/** Search [Filter]s for [Project] searches. */
sealed class ProjectFilter : Parcelable {
    /** Filters by project queries. */
    data class ByKeywords(val query: String) : ProjectFilter() {
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(query)

        override fun describeContents() = 0

        object ByKeywordsCreator : Parcelable.Creator<ByKeywords> {
            /**
             * The !! throws if the parcel held a null string; writeToParcel always writes the
             * non-null query.
             */
            override fun createFromParcel(parcel: Parcel) = ByKeywords(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ByKeywords>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ByKeywords> = ByKeywordsCreator
        }
    }

    /** Filters by archived status. */
    data class ByStatus(val isArchived: Boolean) : ProjectFilter() {
        /**
         * The boolean is stored as the int 1 or 0, and the reader treats any nonzero value as
         * true.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(if (isArchived) 1 else 0)

        override fun describeContents() = 0

        object ByStatusCreator : Parcelable.Creator<ByStatus> {
            override fun createFromParcel(parcel: Parcel) = ByStatus(parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<ByStatus>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ByStatus> = ByStatusCreator
        }
    }
}
