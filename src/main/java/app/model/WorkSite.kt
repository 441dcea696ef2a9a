/*
 * Describes a work site with a place and a radius in meters, and makes it Parcelable.
 * writeToParcel and WorkSiteCreator must keep the same field order: both ids, the type name, the
 * site name, the inline place, the radius, then the enabled flag as 1 or 0.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class WorkSite (
    val id: Int,
    val orgId: Int,
    val type: WorkSiteType,
    val name: String,
    val place: Place2,
    val radiusMeters: Float,
    val isEnabled: Boolean
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = WorkSiteCreator()
    }
    /**
     * The type travels by constant name, for example CompanyAddress, rather than by its value
     * string, and valueOf on read throws if no constant has that name.
     */
    enum class WorkSiteType(val value: String) {
        CompanyAddress("company"),
        ClientProject("client")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        with (p) {
            writeInt(id)
            writeInt(orgId)
            writeString(type.name)
            writeString(name)
            // The place is written inline without a class header, which is why the creator reads
            // it through Place2.CREATOR.
            place.writeToParcel(this, flags)
            writeFloat(radiusMeters)
            writeInt(if (isEnabled) 1 else 0)
        }
    }

    class WorkSiteCreator : Parcelable.Creator<WorkSite> {
        override fun createFromParcel(parcel: Parcel): WorkSite {
            return WorkSite(
                id = parcel.readInt(),
                orgId = parcel.readInt(),
                type = WorkSiteType.valueOf(parcel.readString()),
                name = parcel.readString(),
                place = Place2.CREATOR.createFromParcel(parcel),
                radiusMeters = parcel.readFloat(),
                isEnabled = parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<WorkSite?> {
            return arrayOfNulls(size)
        }
    }
}
