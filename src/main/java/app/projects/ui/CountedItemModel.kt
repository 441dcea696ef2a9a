/*
 * Epoxy model for an attached-files value field that shows its attachment count as pluralized
 * value text.
 */
package app.projects.ui

import android.content.Context
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.R
import app.auth.model.ValueFieldModel

@EpoxyModelClass
abstract class CountedItemModel : ValueFieldModel(
        R.string.attached_files_label,
        R.drawable.ic_editor_attachment,
        true
) {

    @EpoxyAttribute
    open var selected2: Boolean = false

    @EpoxyAttribute
    open var count: Int = 0

    override fun createValueText(context: Context): CharSequence? {
        // A zero count returns null rather than a "0 files" string. Otherwise count is passed
        // twice: once to choose the plural form and once as the format argument. For example, 3
        // picks the form for 3 and is formatted into it.
        return if (count == 0) {
            null
        } else {
            context.resources.getQuantityString(R.plurals.attached_files_value, count, count)
        }
    }
}
