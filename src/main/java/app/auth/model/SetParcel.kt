/*
 * Wraps a read-only set of Serializable values so it can travel in a Parcel while still acting as
 * a Set. Reads go straight to the wrapped set. writeToParcel stores the count and then each
 * element, and CREATOR reads them back in that order into a new set.
 */
package app.auth.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class SetParcel(private val set: Set<Serializable>) : Parcelable, Set<Serializable> {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SetParcel> = SetParcelCreator()
    }

    override fun contains(element: Serializable): Boolean {
        return set.contains(element)
    }

    override fun containsAll(elements: Collection<Serializable>): Boolean {
        return set.containsAll(elements)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val size: Int
        get() = set.size

    /**
     * Equal to another SetParcel or to any Set with the same elements, so a wrapper compares equal
     * to a plain set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other is SetParcel) {
            set == other.set
        } else if (other is Set<*>) {
            set == other
        } else {
            false
        }
    }

    /**
     * Uses the wrapped set's hash so it agrees with equals against plain sets.
     */
    override fun hashCode(): Int {
        return set.hashCode()
    }

    override fun isEmpty(): Boolean {
        return set.isEmpty()
    }

    override fun iterator(): Iterator<Serializable> {
        return set.iterator()
    }

    override fun toString(): String {
        return "SetParcel(set=$set)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val serializablesSet = set
        dest.writeInt(serializablesSet.size)
        for (serializable in serializablesSet) {
            dest.writeSerializable(serializable)
        }
    }

    class SetParcelCreator : Parcelable.Creator<SetParcel> {
        override fun createFromParcel(parcel: Parcel): SetParcel {
            val size = parcel.readInt()
            // The count read first presizes the set and bounds the loop, and LinkedHashSet keeps
            // elements in the order they were written.
            val serializables: MutableSet<Serializable> = LinkedHashSet<Serializable>(size)
            for (i in 0 until size) {
                serializables.add(parcel.readSerializable())
            }
            return SetParcel(serializables)
        }

        override fun newArray(size: Int): Array<SetParcel?> {
            return arrayOfNulls(size)
        }
    }
}
