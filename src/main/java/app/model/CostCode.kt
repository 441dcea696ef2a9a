/*
 * Lets a cost code be passed in an Android Parcel or through Java serialization. writeToParcel
 * writes id, code and name in that order, and the Parcel constructor reads them back in the same
 * order, so the two must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CostCode(val id: Int, val code: String, val name: String) : Parcelable, Serializable {
    internal constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        code = parcel.readString()!!,
        name = parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(code)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CostCode> = CostCodeCreator()
    }

    class CostCodeCreator : Parcelable.Creator<CostCode> {
        override fun createFromParcel(parcel: Parcel): CostCode = CostCode(parcel)
        override fun newArray(size: Int): Array<CostCode?> = arrayOfNulls(size)
    }
}
