/*
 * Carries a project's numeric id and name, and can be sent either through an Android Parcel or by
 * Java serialization. The parcel layout is one int then one string, and ProjectInfoCreator must
 * read them back in that same order. Equality and hashing use both fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ProjectInfo(
    val id: Int,
    val name: String,
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectInfo) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash is 31 * id + name hash, so equal objects always hash alike.
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProjectInfo(id=$id, name=$name)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    class ProjectInfoCreator : Parcelable.Creator<ProjectInfo> {
        override fun createFromParcel(parcel: Parcel): ProjectInfo {
            // readString()!! throws if the parcel holds a null where the name should be.
            return ProjectInfo(
                id = parcel.readInt(),
                name = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<out ProjectInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectInfo> = ProjectInfoCreator()
    }
}
