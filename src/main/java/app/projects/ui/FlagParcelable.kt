/*
 * A filter key carrying one boolean, defaulting to enabled, parceled as a single int.
 */
package app.projects.ui

import android.os.Parcel
import android.os.Parcelable

class FlagParcelable(val enabled: Boolean = true) : SetFilterKey() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // False is written as 0 and true as 1; createFromParcel treats any nonzero int as true.
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagParcelable> = FlagParcelCreator()
    }

    class FlagParcelCreator : Parcelable.Creator<FlagParcelable> {
        override fun createFromParcel(parcel: Parcel): FlagParcelable =
            FlagParcelable(
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<FlagParcelable?> = arrayOfNulls(size)
    }
}
