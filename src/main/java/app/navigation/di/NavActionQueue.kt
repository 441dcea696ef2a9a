/*
 * Holds pending results under string keys in last-in, first-out order and carries them across a
 * saved Bundle. popAction only hands back the newest entry, and only when its key matches.
 * Otherwise nothing is removed, so a newer entry under another key hides older ones until it is
 * popped or the queue is cleared. restoreState must run before anything is pushed.
 */
package app.navigation.di

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class NavActionQueue {

    private var queue = ArrayList<Entry>()

    fun clear() = queue.clear()

    fun pushAction(key: String, action: ResultHolder) {
        queue.add(
            Entry(key, action)
        )
    }

    /**
     * Example: with [(a, x), (b, y)], popAction("a") returns null and leaves both entries, while
     * popAction("b") returns y.
     */
    fun popAction(key: String): ResultHolder? =
        queue
            .lastOrNull()
            ?.takeIf { it.key == key }
            ?.let { queue.removeAt(queue.lastIndex) }
            ?.action

    /**
     * Restores the queue from [savedInstanceState]; the queue must still be empty.
     */
    fun restoreState(savedInstanceState: Bundle) {
        require(queue.isEmpty()) { "Queue is not empty" }
        // API 33 and later use the typed getter; a missing key yields null and leaves the queue
        // empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelableArrayList(
                "NavActionsQueue.queue",
                Entry::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelableArrayList<Entry>("NavActionsQueue.queue")
        }?.let { queue = it }
    }

    /**
     * Saves the queue into [outState].
     */
    fun saveState(outState: Bundle) {
        // Each entry is written through Entry.writeToParcel.
        outState.putParcelableArrayList(
            "NavActionsQueue.queue",
            queue
        )
    }

    data class Entry(
        val key: String,
        val action: ResultHolder,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeParcelable(action, flags)
        }

        companion object CREATOR : Parcelable.Creator<Entry> {
            /**
             * Fields are read in the order writeToParcel writes them, key then action; a missing
             * value throws.
             */
            override fun createFromParcel(parcel: Parcel): Entry =
                Entry(
                    key = parcel.readString()!!,
                    action = parcel.readParcelable(
                        Entry::class.java.classLoader,
                    )!!,
                )
            override fun newArray(size: Int): Array<Entry?> = arrayOfNulls(size)
        }
    }
}
