/*
 * Sealed Parcelable base type, so its subtypes can travel in Bundles.
 */
package app.access

import android.os.Parcelable

sealed class Outcome : Parcelable
