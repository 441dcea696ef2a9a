/*
 * Casts any incoming result to Boolean and gives null for other types. It carries no state, so
 * parcelling writes one placeholder int.
 */
package app.rulegroup.models

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class BooleanData : ResultHolder() {
    override fun transform(data: Any) = data as? Boolean

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BooleanData> = BooleanDataCreator()
    }

    class BooleanDataCreator : Parcelable.Creator<BooleanData> {
        override fun createFromParcel(source: Parcel): BooleanData {
            // Consumes the placeholder int so reads stay in step with what writeToParcel wrote;
            // its value is unused.
            source.readInt()
            return BooleanData()
        }

        override fun newArray(size: Int): Array<BooleanData?> = arrayOfNulls(size)
    }
    
}
