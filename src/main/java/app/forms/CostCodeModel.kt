/*
 * Value field that shows the selected CostCode's display name as its text, or no text while no
 * code is set.
 */
package app.forms

import android.content.Context
import app.auth.model.ValueFieldModel
import app.model.CostCode
import app.ui.helpers.displayName

abstract class CostCodeModel : ValueFieldModel(
    2131953031,
    2131231098,
    false
) {
    var costCode: CostCode? = null

    override fun createValueText(context: Context): CharSequence? {
        return costCode?.displayName()
    }
}
