package app.access

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the two constructor properties.
 */
@Parcelize
data class ProfileCheck(val sentTo: String, val requestId: String) : Outcome()
