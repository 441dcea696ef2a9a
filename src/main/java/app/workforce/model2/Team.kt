package app.workforce.model2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elvotec.crew.features.teams.domain.model.Team")
data class Team(
    val id: Int?,
    val name: String?
) : Parcelable {
    companion object {
        /**
         * Both fields are null, so isIdMissing returns true for this instance.
         */
        fun createEmpty() = Team(null, null)

        fun Team.isIdMissing(): Boolean = id == null

        /** The everyone team (no id): its actions go to members picked first, and it shows no counts. */
        fun isRoot(team: Team): Boolean = team.isIdMissing()

        fun isDefault(team: Team): Boolean = isRoot(team)

        @JvmField
        val CREATOR: Parcelable.Creator<Team> = object : Parcelable.Creator<Team> {
            /**
             * Creates a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * [Parcelable.writeToParcel].
             *
             * @param parcel The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            override fun createFromParcel(parcel: Parcel): Team {
                // The flag is read first, and the second readInt happens only when the flag is
                // nonzero. This must mirror writeToParcel field for field, or name is read from
                // the wrong position.
                return Team(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString()
                )
            }

            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            override fun newArray(size: Int): Array<out Team?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag for the nullable id, followed by the value itself
        parcel.writeInt(if (id == null) 0 else 1)
        // The value is skipped when id is null, so the parcel holds only the 0 flag and then name,
        // which is what createFromParcel expects.
        if (id != null) {
            parcel.writeInt(id)
        }

        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
