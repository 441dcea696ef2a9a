/*
 * Casts an incoming result to SetParcel and yields null for anything else. Having no fields, it
 * parcels as a single placeholder int.
 */
package app.rulegroup.models

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.auth.model.SetParcel

class FlagData : ResultHolder() {
    override fun transform(data: Any) = data as? SetParcel

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlagData> = FlagDataCreator()
    }

    class FlagDataCreator : Parcelable.Creator<FlagData> {
        override fun createFromParcel(source: Parcel): FlagData {
            // Reads back the placeholder that writeToParcel wrote, keeping the parcel position
            // matched; the value itself is discarded.
            source.readInt()
            return FlagData()
        }

        override fun newArray(size: Int): Array<FlagData?> = arrayOfNulls(size)
    }
    
}
