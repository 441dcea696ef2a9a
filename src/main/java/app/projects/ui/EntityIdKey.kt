/*
 * Parcelable result key that passes through only a Project whose orgId equals targetId, and
 * returns null for other types or ids. Only targetId goes into the parcel and is read back, so the
 * rebuilt key applies the same filter.
 */
package app.projects.ui

import android.os.Parcel
import android.os.Parcelable
import app.activity.Project
import app.auth.model.ResultHolder

class EntityIdKey(private val targetId: Int) : ResultHolder() {
    override fun transform(data: Any): Project? = (data as? Project)?.takeIf { it.orgId == targetId }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(targetId)
    }

    companion object CREATOR : Parcelable.Creator<EntityIdKey> {
        override fun createFromParcel(parcel: Parcel): EntityIdKey {
            return EntityIdKey(parcel.readInt())
        }

        override fun newArray(size: Int): Array<EntityIdKey?> {
            return arrayOfNulls(size)
        }
    }
}
