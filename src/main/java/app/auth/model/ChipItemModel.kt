/*
 * Binds a chip row: an optional title above a chip that shows the label and an optional icon. Chip
 * clicks go to an optional listener.
 */
package app.auth.model

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.common.clicks
import app.common.getDrawableCompat
import databinding.CoreItemChipBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ChipItemModel : BindingModel<CoreItemChipBinding>(CoreItemChipBinding::bind, R.layout.core_item_chip) {
        open var title: String = ""
        open var label: String = ""

        @DrawableRes
        open var iconRes: Int? = null

        var onClick: (() -> Unit)? = null

        override fun bind(holder: BindingHolder) {
            holder.dispose()
            val binding = holder.binding as CoreItemChipBinding
            binding.title.setText(title)
            // A blank title such as "" or "  " hides the title view.
            binding.title.isVisible = title.isNotBlank()
            binding.chip.setText(label)
            // A null iconRes gives a null drawable, which clears any icon left on the chip from an
            // earlier bind.
            val icon = iconRes?.let { holder.context.getDrawableCompat(it) }
            binding.chip.chipIcon = icon
            holder.subscriptions.apply {
                // With no listener there is no click subscription, so taps do nothing.
                onClick?.let { listener ->
                    remove(
                        binding.chip.clicks().subscribe { listener.invoke() }
                    )
                }
            }
        }
    }
