/*
 * A selectable list row that shows an organisation group's name, marks it selected when isSelected
 * is set, and reports clicks on the row.
 */
package app.forms

import app.common.clicks
import app.model.OrgSummary
import app.ui.binding.CoreItemSingleChoiceBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass
abstract class EmployeeGroupItem: BindingModel<CoreItemSingleChoiceBinding>(CoreItemSingleChoiceBinding::bind, R.layout.core_item_single_choice) {

  @EpoxyAttribute lateinit var employeeGroupInfo: OrgSummary
  @EpoxyAttribute open var isSelected = false
  @EpoxyAttribute lateinit var onClickListener: (info: OrgSummary)->Unit

  override fun bind(holder: BindingHolder) {
    // dispose runs before the new click subscription is added, so anything it releases comes from
    // the previous bind of this holder.
    holder.dispose()

    val binding = holder.binding as CoreItemSingleChoiceBinding

    binding.text.text = employeeGroupInfo.name
    // Selection is shown through the view's selected state rather than by changing the text.
    binding.text.setSelected(isSelected)

    // On each click the listener reads employeeGroupInfo at click time and receives this model's
    // current group.
    holder.subscriptions.add(binding.root.clicks().subscribe {
      onClickListener(employeeGroupInfo)
    })
  }
}
