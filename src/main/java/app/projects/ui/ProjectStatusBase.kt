package app.projects.ui

import app.common.bindChecked
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreItemSwitchFieldBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

/**
 * The edit screen's archived switch (ProjectStatusItemModel): on while [isDividerVisible] (the
 * value the screen hands in as showDivider) is set; each toggle is reported to [onChanged].
 */
abstract class ProjectStatusBase :
    BindingModel<CoreItemSwitchFieldBinding>(CoreItemSwitchFieldBinding::bind, R.layout.core_item_switch_field) {

    var isDividerVisible: Boolean = false
    open val isChecked: Boolean get() = isDividerVisible
    open val isSwitchEnabled: Boolean get() = true
    @JvmField var onChanged: ((Boolean) -> Unit)? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemSwitchFieldBinding
        binding.label.setText(R.string.project_archived)
        binding.switchButton.isChecked = isChecked
        binding.switchButton.isEnabled = isSwitchEnabled
        holder.subscriptions.add(binding.switchButton.bindChecked(true).subscribe { onChanged?.invoke(it) })
    }
}
