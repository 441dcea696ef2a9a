/*
 * Section header whose edit button is shown when editVisible is true and whose clicks call
 * onEditClicked, which does nothing by default.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import androidx.core.view.isVisible
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingHeaderTaskChecklistSectionBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class TaskChecklistSectionModel : BindingModel<SchedulingHeaderTaskChecklistSectionBinding>(SchedulingHeaderTaskChecklistSectionBinding::bind, R.layout.scheduling_header_task_checklist_section) {

    open var editVisible: Boolean = false
    open var onEditClicked: () -> Unit = {}

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        with(holder.binding as SchedulingHeaderTaskChecklistSectionBinding) {

            editButton.isVisible = editVisible
            // Setting the listener replaces one from an earlier bind, so a reused view calls only
            // the current callback; it is set even while the button is hidden.
            editButton.setOnClickListener { onEditClicked() }

        }
    }

}
