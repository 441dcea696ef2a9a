/*
 * Binds a search field that shows the model's text and reports trimmed edits through
 * onTextChanged, which defaults to a no-op.
 */
package app.auth.model

import androidx.annotation.StringRes
import app.common.trimmedTextChanges
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreComponentSearchBarBinding

abstract class SearchBarModel(
    @StringRes private val hintRes: Int
) : ListItemModel<CoreComponentSearchBarBinding>(CoreComponentSearchBarBinding::bind, R.layout.core_component_search_bar) {
    var text: String = ""
    var onTextChanged: (String) -> Unit = ::ignoreText

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        (holder.binding as CoreComponentSearchBarBinding).apply {
            searchQueryLayout.setHint(hintRes)
            // The text is rewritten only when it differs from what the field shows, so a rebind
            // with the same query leaves the field's content and cursor as they are.
            if (text != searchQueryInput.text.toString()) {
                searchQueryInput.setText(text)
            }
            holder.subscriptions += searchQueryInput.trimmedTextChanges()
                .subscribe { onTextChanged(it) }
        }
    }

    private fun ignoreText(text: String) {}
}
