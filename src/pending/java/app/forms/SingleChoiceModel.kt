package app.forms

import app.access.EmployeeInfo
import app.common.clicks
import app.ui.binding.CoreItemSingleChoiceBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class SingleChoiceModel : BindingModel(CoreItemSingleChoiceBinding::bind, R.layout.text_label) {

  /**
   * Must be set before bind, which reads its display name.
   */
  lateinit var worker: EmployeeInfo
  open var isSelected = false
  lateinit var onClicked: (EmployeeInfo) -> Unit

  override fun bind(holder: BindingHolder) = with(holder) {
    dispose()

    val binding = binding<CoreItemSingleChoiceBinding>()
    binding.text.text = worker.personalDetails.displayName
    binding.text.isSelected = isSelected

    // Reads worker when clicked, so it passes the worker assigned at that moment.
    subscriptions += binding.root.clicks().subscribe { onClicked(worker) }
  }
}
