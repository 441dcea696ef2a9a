/*
 * Holds a person's name, email, mobile and optional photo URL, derives a display name from the two
 * name parts, and writes all five fields to a Parcel in a fixed order.
 */
package app.access

import android.os.Parcel
import android.os.Parcelable

data class PersonalDetails(
    val firstName: String,
    val lastName: String,
    val email: String,
    val mobile: String,
    val photoUrl: String?
) : Parcelable {

    /**
     * Built once at construction. For example, "Ann" and "Lee" give "Ann Lee"; an empty firstName
     * with "Lee" gives "Lee"; and "Ann" with an empty lastName gives "Ann " with a trailing space.
     */
    val fullName: String = StringBuilder().apply {
        if (firstName.isNotEmpty()) {
            append(firstName)
            append(" ")
        }
        append(lastName)
    }.toString()

    class PersonalDetailsCreator : Parcelable.Creator<PersonalDetails> {
        // The five strings are read in the same order that writeToParcel writes them.
        override fun createFromParcel(parcel: Parcel) = PersonalDetails(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PersonalDetails?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(mobile)
        // photoUrl may be null; Parcel.writeString accepts null and readString returns null for
        // it.
        parcel.writeString(photoUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalDetails> = PersonalDetailsCreator()
    }
}
