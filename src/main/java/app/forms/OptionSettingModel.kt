/*
 * Shows the selected PayPeriod2's name resource as the setting's value, or null when no option is
 * chosen.
 */
package app.forms

import android.content.Context
import app.model.PayPeriod2

abstract class OptionSettingModel: PaySettingItemModel(2131953074, 2131953073) {
    var selectedOption: PayPeriod2? = null
    override fun describeValue(context: Context): CharSequence? {
        return (selectedOption?.nameResId)?.let { context.getString(it) }
    }
}
