/*
 * A pay-setting row whose value text is the chosen Weekday's name, or null while no rule is set.
 */
package app.forms

import android.content.Context
import app.model.Weekday

abstract class TitledSelectionItemModel : PaySettingItemModel(2131953075) {

    var rule: Weekday? = null

    override fun describeValue(context: Context): CharSequence? =
        rule?.let { context.getString(it.nameResId) }
}
