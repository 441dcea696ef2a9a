/*
 * Labeled value row that joins a project access level and an hours-access option into one text. It
 * shows text only when both are chosen.
 */
package app.forms

import android.content.Context
import app.access.ProjectAccessLevel
import app.access.ProjectHoursAccess
import app.auth.model.LabeledValueModel

abstract class DualLabelModel : LabeledValueModel(
    labelStyleResId = 2131952759
) {
    var primaryOption: ProjectAccessLevel? = null
    var secondaryOption: ProjectHoursAccess? = null

    override fun formatValue(context: Context): CharSequence? {
        val primary = primaryOption?.let { context.getString(it.labelId) }
        val secondary = secondaryOption?.let { context.getString(it.labelId) }
        // A half-filled pair gives no text; e.g. level set but hours null returns null.
        if (primary == null || secondary == null) {
            return null
        } else {
            // Both parts are localized labels; e.g. "A: B".
            return "$primary: $secondary"
        }
    }
}
