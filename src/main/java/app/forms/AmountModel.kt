/*
 * Shows an optional SemiMonthlyDate as a pay-setting row's value text through its toString, or no
 * text while unset.
 */
package app.forms

import android.content.Context
import app.model.SemiMonthlyDate

abstract class AmountModel : PaySettingItemModel(
    labelStyleId = 2131953067
) {
    var amount: SemiMonthlyDate? = null

    override fun describeValue(context: Context): CharSequence? {
        return amount?.toString()
    }
}
