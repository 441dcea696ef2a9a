/*
 * Labeled value row whose text is the localized label of the chosen ProjectAccessToggle, or no
 * text while none is chosen.
 */
package app.forms

import android.content.Context
import app.access.ProjectAccessToggle
import app.auth.model.LabeledValueModel

abstract class LabeledOptionModel2 : LabeledValueModel(
    labelStyleResId = 2131952754
) {
    var editOtherTimeCard: ProjectAccessToggle? = null

    override fun formatValue(context: Context): CharSequence? {
        return editOtherTimeCard?.let { context.getString(it.labelId) }
    }
}
