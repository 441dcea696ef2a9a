/*
 * Makes a code entry Parcelable. Its label joins code and name with a space, so code "12" and name
 * "Labor" give "12 Labor". Outside this class, only id and label can be read.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class LabeledCode(
        val id: Int,
        private val code: String,
        private val name: String,
        private val amount: Double
) : Parcelable {
    val label: String get() = "$code $name"

    /**
     * The reads must follow the write order exactly: an int, two strings, then a double.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        code = parcel.readString()!!,
        name = parcel.readString()!!,
        amount = parcel.readDouble()
    )

    /**
     * A companion named CREATOR serves as the static creator that Android requires.
     */
    companion object CREATOR : Parcelable.Creator<LabeledCode> {
        override fun createFromParcel(parcel: Parcel): LabeledCode = LabeledCode(parcel)
        override fun newArray(size: Int): Array<LabeledCode?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(code)
        dest.writeString(name)
        dest.writeDouble(amount)
    }
}
