/*
 * Sealed parcelable base whose subclasses must each supply an integer orgId.
 */
package app.timecard9

import android.os.Parcelable

sealed class ParcelableBase : Parcelable {
    abstract val orgId: Int
}
