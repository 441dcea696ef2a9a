/*
 * Binds one employee as a row showing the full name, marked by isSelected, and passes the employee
 * to onClicked on a tap. worker and onClicked are lateinit and must be assigned before bind runs.
 */
package app.forms

import android.view.View
import app.access.EmployeeInfo
import app.common.clicks
import app.ui.binding.CoreItemMultiChoiceBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class WorkerChoiceItem : BindingModel<CoreItemMultiChoiceBinding>(
    WorkerChoiceBinder,
    R.layout.core_item_multi_choice
) {
    lateinit var worker: EmployeeInfo
    open var isSelected: Boolean = false
    lateinit var onClicked: (EmployeeInfo) -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemMultiChoiceBinding
        binding.messageText.text = worker.personalDetails.fullName
        // Selection is shown through the text view's own selected state rather than a separate
        // indicator.
        binding.messageText.isSelected = isSelected

        holder.subscriptions.add(
            binding.root.clicks().subscribe { onClicked(worker) }
        )
    }

    private object WorkerChoiceBinder : (View) -> CoreItemMultiChoiceBinding {
        override fun invoke(view: View) = CoreItemMultiChoiceBinding.bind(view)
    }
}
