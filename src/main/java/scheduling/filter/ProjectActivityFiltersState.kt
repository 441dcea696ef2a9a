/*
 * Builds the filters state from parcelable arguments: orgId plus the report filters, converted
 * into a serializable list. Args writes the id, then the filter count, then each filter, and its
 * creator reads them back in that same order.
 */
package scheduling.filter

import android.os.Parcel
import android.os.Parcelable
import app.activity.ReportFilter
import app.auth.model.ListParcel
import app.auth.model.emptyListInstance
import app.auth.model.toSerializableList
import app.viewmodel2.UiState

data class ProjectActivityFiltersState(
    val orgId: Int,
    val filters: ListParcel<Any> = emptyListInstance
) : UiState {
    constructor(args: Args) : this(args.orgId, filters = args.filters.toSerializableList())

    class Args(val orgId: Int, val filters: List<ReportFilter>) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            dest.writeInt(filters.size)
            filters.forEach { item -> dest.writeParcelable(item, flags) }
        }

        class ArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                val orgId = parcel.readInt()
                val filtersSize = parcel.readInt()
                // The count read first sizes the list, and each element is read with Args' class
                // loader so the ReportFilter classes can be found.
                val filters = List(filtersSize) { parcel.readParcelable<ReportFilter>(Args::class.java.classLoader) }
                // readParcelable's result type is nullable, so the list is cast to a non-null
                // element type.
                @Suppress("UNCHECKED_CAST")
                return Args(orgId, filters as List<ReportFilter>)
            }

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
        }
    }
}
