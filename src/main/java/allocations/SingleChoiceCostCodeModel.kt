/*
 * Renders a cost code as one selectable text row. bind writes the code's display name and
 * selection flag into the list_text_item layout, and it forwards row clicks to onSelected with
 * that code.
 */
package allocations

import app.ui.binding.TextLabelBinding
import com.elvotec.crew.R
import app.common.clicks
import app.ui.helpers.displayName
import app.model.CostCode
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class SingleChoiceCostCodeModel : BindingModel<TextLabelBinding>(
    viewBinder = TextLabelBinding::bind,
    layoutRes = R.layout.list_text_item
) {
  private var selected: Boolean = false

  open fun isSelected(): Boolean = selected

  fun updateSelected(isSelected: Boolean) {
    selected = isSelected
  }

  lateinit var costCode: CostCode
  lateinit var onSelected: (CostCode) -> Unit

  /**
   * costCode and onSelected must be set before binding, or the lateinit access throws.
   */
  override fun bind(holder: BindingHolder): Unit = with(holder.binding as TextLabelBinding) {
    holder.dispose()

    text.text = costCode.displayName()
    // Reads through the open isSelected(), so a subclass override takes precedence over the flag
    // set by updateSelected.
    text.isSelected = isSelected()

    holder.subscriptions.add(
        root.clicks().subscribe { onSelected(costCode) })
  }
}
