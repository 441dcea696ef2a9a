/*
 * Abstract Epoxy settings row whose subclasses supply the value text through formatValue. bind
 * shows that text under a resource label, with emptyValueRes passed to setTextOrFallback as the
 * fallback. hasInfoIcon is reported through HasInfoIcon, and its negation goes to both text
 * setters. Row taps hand the model itself and its value view to onClicked.
 */
package app.auth.model

import android.content.Context
import android.widget.TextView
import app.common.clicks
import app.common.setTextFromRes
import app.common.setTextOrFallback
import app.ui.binding.CoreItemSettingsBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass(layout = R.layout.core_item_settings)
abstract class RecurringOptions(
    private val labelRes: Int,
    private val emptyValueRes: Int = R.string.value_not_set,
    private val allowEmpty: Boolean = false,
) : BindingModel<CoreItemSettingsBinding>(CoreItemSettingsBinding::bind, R.layout.core_item_settings),
    HasInfoIcon {
    /**
     * Plain property rather than an Epoxy attribute, so changing it alone does not alter Epoxy's
     * diff of this row.
     */
    var hasInfoIcon: Boolean = false

    override fun hasInfoIcon(): Boolean = hasInfoIcon

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onClicked: ((RecurringOptions, TextView) -> Unit)

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemSettingsBinding
        binding.valueView.setTextOrFallback(
            formatValue(holder.context),
            emptyValueRes,
            !hasInfoIcon,
        )
        binding.labelView.setTextFromRes(labelRes, !hasInfoIcon)
        holder.subscriptions += binding.root.clicks().subscribe { onClicked(this, binding.valueView) }
    }

    abstract fun formatValue(context: Context): CharSequence
}
