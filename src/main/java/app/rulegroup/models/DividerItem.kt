/*
 * Binds the core divider layout through its generated view binding and adds no behaviour.
 */
package app.rulegroup.models

import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreItemDividerBinding
import viewbinding.BindingModel

internal abstract class DividerItem : BindingModel<CoreItemDividerBinding>(
    CoreItemDividerBinding::bind,
    R.layout.core_item_divider
)
