/*
 * Pairs a ProfileInfo with a Date, parcelable for passing between components.
 */
package app.access

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class UpdateInfo(
    val profileInfo: ProfileInfo,
    val date: Date,
) : Parcelable
