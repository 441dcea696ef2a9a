/*
 * A List that can travel through a Parcel, delegating list calls to the wrapped list and writing
 * its elements itself. writeToParcel writes the size, then for a non-empty list a flag telling
 * whether every element is Parcelable, then the elements. CREATOR reads them back in the same
 * order, returns emptyListInstance for size zero and skips null values it reads. Equality and hash
 * follow the wrapped list, so it also equals a plain List with the same items.
 */
package app.auth.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ListParcel<out T : Any>(
    private val list: List<T>,
) : Parcelable, List<T> by list {

    init {
        // Only the first element is checked here; the encoding for the whole list is chosen when written.
        require(list.isEmpty() || list.first() is Parcelable || list.first() is Serializable) { "List can only contain Parcelable or Serializable elements" }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is ListParcel<*> -> list == other.list
            is List<*> -> list == other
            else -> false
        }
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }

    override fun toString(): String {
        return "ListParcel(list=$list)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(list.size)
        if (list.isNotEmpty()) {
            // One non-Parcelable element switches the whole list to Serializable writing; for
            // example, ["a", "b"] writes 2, then 0, then two serializables.
            val isParcelable = list.all { it is Parcelable }
            writeInt(if (isParcelable) 1 else 0)
            list.forEach {
                when {
                    isParcelable -> writeParcelable(it as Parcelable, flags)
                    it is Serializable -> writeSerializable(it)
                }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ListParcel<*>> {

            override fun createFromParcel(source: Parcel) = source.run {
                val size = readInt()
                // For size zero no flag was written, so none is read here.
                if (size == 0) return@run emptyListInstance
                val isParcelable = readInt() == 1
                val list = mutableListOf<Any>().apply {
                    repeat(size) {
                        val value = when {
                            // This class's class loader resolves the element classes when they are
                            // unparceled.
                            isParcelable -> readParcelable<Parcelable>(ListParcel::class.java.classLoader)
                            else -> readSerializable()
                        }
                        if (value != null) add(value)
                    }
                }
                ListParcel(list)
            }

            override fun newArray(size: Int) = arrayOfNulls<ListParcel<*>>(size)

        }
    }

}
