/*
 * Base type for parcelable overtime rules, each of which exposes an integer ruleId and a name.
 */
package app.model

import android.os.Parcelable

sealed class OvertimeRule : Parcelable {

    abstract val ruleId: Int
    abstract val name : String

}
