/*
 * Lets through only results that are a Set of any element type and returns null for everything
 * else.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class MarkerState : ResultHolder() {
    override fun transform(data: Any) = data as? Set<*>

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // One int is written, and createFromParcel reads it back unused, so the two sides stay
        // paired.
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MarkerState> {
        override fun createFromParcel(source: Parcel) =
            MarkerState().apply {
                source.readInt()
            }

        override fun newArray(size: Int): Array<MarkerState?> = arrayOfNulls(size)
    }
}
