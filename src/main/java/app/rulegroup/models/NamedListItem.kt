/*
 * List row titled "applied to" with a person icon. It shows the assigned names as one
 * comma-separated value.
 */
package app.rulegroup.models

import android.content.Context
import app.auth.model.ValueFieldModel
import com.elvotec.crew.R

internal abstract class NamedListItem : ValueFieldModel(
    R.string.timesheet_applied_to,
    R.drawable.ic_person,
    false
) {
    lateinit var names: List<String>

    override fun createValueText(context: Context): CharSequence? {
        // names must be assigned before this runs. An empty list gives null rather than an empty
        // string.
        return names.takeUnless(List<*>::isEmpty)?.joinToString(transform = { it.toText() })
    }

    private fun String.toText() = this
}
