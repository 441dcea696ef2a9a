package app.auth.model

import android.view.View
import app.common.bindChecked
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreItemSwitchFieldBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class SwitchFieldModel(
        private val labelResId: Int,
        var dividerVisible: Boolean = true
)  : BindingModel<CoreItemSwitchFieldBinding>(CoreItemSwitchFieldBinding::bind, R.layout.core_item_switch_field) {

    /** The generated Java bases call the defaults constructor: bit 2 of [mask] keeps the divider's default. */
    constructor(labelResId: Int, dividerVisible: Boolean, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) :
            this(labelResId, if (mask and 2 != 0) true else dividerVisible)

    open var checked: Boolean = false
    open var switchEnabled = true
    /**
     * Must be assigned before bind, or the first switch change throws.
     */
    lateinit var onChanged:(Boolean) -> Unit

    /** The generated Java rows set their callback here; it is used before [onChanged]. */
    @JvmField var listener: ((Boolean) -> Unit)? = null

    /** The names the generated Java rows read the state by. */
    open fun isChecked(): Boolean = checked
    open fun isSwitchEnabled(): Boolean = switchEnabled
    open fun isDividerVisible(): Boolean = dividerVisible

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemSwitchFieldBinding
        binding.label.setText(labelResId)
        // The checked state is set before subscribing below, so the new subscription does not see
        // this assignment.
        binding.switchButton.isChecked = checked
        binding.divider.visibility = if (dividerVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.switchButton.isEnabled = switchEnabled
        holder.subscriptions.remove(
                binding.switchButton
                        .bindChecked(true)
                        .subscribe {
                            (listener ?: onChanged)(it)
                        })
    }
}
