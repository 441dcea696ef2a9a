/*
 * Formats the selected access option's label resource as the displayed value, and returns null
 * when no option is selected.
 */
package app.forms

import android.content.Context
import app.access.ProjectAccessSelector
import app.auth.model.LabeledValueModel2

abstract class LabeledOptionModel: LabeledValueModel2(2131952762) {
    var selectedOption: ProjectAccessSelector? = null

    override fun formatValue(context: Context): CharSequence? {
        return (selectedOption?.labelId)?.let { context.getString(it) }
    }
}
