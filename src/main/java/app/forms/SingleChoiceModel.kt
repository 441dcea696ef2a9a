/*
 * Binds an employee's full name into a selectable row and passes that employee to onValidated on
 * tap. worker and onValidated are lateinit and must be set before bind.
 */
package app.forms

import app.access.EmployeeInfo
import app.common.clicks
import app.ui.binding.CoreItemSingleChoiceBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class SingleChoiceModel : BindingModel<CoreItemSingleChoiceBinding>(CoreItemSingleChoiceBinding::bind, R.layout.core_item_single_choice) {

  lateinit var worker: EmployeeInfo
  open var isSelected = false
  lateinit var onValidated: (EmployeeInfo) -> Unit

  override fun bind(holder: BindingHolder) = with(holder) {
    dispose()

    val binding = binding as CoreItemSingleChoiceBinding
    binding.text.text = worker.personalDetails.fullName
    // Only the text view's selected state follows isSelected; tapping the row does not change
    // isSelected.
    binding.text.isSelected = isSelected

    subscriptions += binding.root.clicks().subscribe { onValidated(worker) }
  }
}
