/*
 * Parcelable leave policy with an id, a name and a paid flag.
 */
package app.schedule2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LeavePolicy(
    val id: Int,
    val name: String,
    private val paid: Boolean
) : Parcelable
