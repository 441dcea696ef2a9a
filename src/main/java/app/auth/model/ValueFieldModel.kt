/*
 * A form row model that shows text computed by the subclass, with the label resource as fallback,
 * an icon tinted by selection state, and optional info, optional-label and clear controls. The
 * selected flag does several jobs: it drives hasInfoIcon, both invalid-value getters, the icon
 * tint and the fallback styling. onClicked is lateinit, so it must be assigned before the row is
 * first clicked; bind only wraps it in a click subscription.
 */
package app.auth.model

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import app.common.clicks
import app.common.getThemeColor
import app.common.setTextOrFallback
import app.common.setTextOrHide
import app.ui.binding.CoreItemValueFieldBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ValueFieldModel(
    private val labelResId: Int,
    private val iconResId: Int,
    private val showOptionalLabel: Boolean,
) : BindingModel<CoreItemValueFieldBinding>(
    CoreItemValueFieldBinding::bind,
    R.layout.view_value_field
),
    HasInfoIcon {

    lateinit var onClicked: (model: ValueFieldModel, view: View) -> Unit
    var clearAction: (() -> Unit)? = null

    var selected: Boolean = false

    override fun hasInfoIcon(): Boolean = selected
    open var enabled: Boolean = true

    /** The names the generated form rows read: the invalid mark is [selected]. */
    fun hasInvalidValue() = selected
    fun getHasInvalidValue() = selected
    fun isEnabled() = enabled

    abstract fun createValueText(context: Context): CharSequence?

    protected open fun createInfoText(context: Context): CharSequence? = null

    override fun bind(holder: BindingHolder) {
        // Clears prior subscriptions before the click subscription below is added again.
        holder.dispose()
        with(holder.binding as CoreItemValueFieldBinding) {
            // Computed once per bind and reused by the fallback, the optional label and the clear
            // button checks.
            val valueText = createValueText(holder.context)
            valueView.setTextOrFallback(valueText, labelResId, !selected)

            infoView.setTextOrHide(createInfoText(holder.context))

            // Theme color attributes for the selected and the normal icon tint
            val iconTintAttr = when {
                selected -> 2130968857
                else -> 2130968854
            }
            val iconTint = holder.context.getThemeColor(iconTintAttr)
            iconImage.setImageResource(iconResId)
            iconImage.imageTintList = ColorStateList.valueOf(iconTint)

            optionalLabel.visibility = when {
                // The optional label appears only for an empty value: with showOptionalLabel true,
                // null or "" shows it, while any text hides it.
                showOptionalLabel && valueText.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }

            clearButton.visibility = when {
                clearAction != null && !valueText.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }

            // Show spacer if either the clear button or the optional label is visible
            valueViewBarrierSpace.visibility = when {
                // These checks read the visibilities set just above, so this block must stay after
                // them.
                clearButton.visibility == View.VISIBLE -> View.VISIBLE
                optionalLabel.visibility == View.VISIBLE -> View.VISIBLE
                else -> View.GONE
            }

            // Both the root and the value view follow enabled, which subclasses may override.
            root.isEnabled = enabled
            valueView.isEnabled = enabled

            clearAction?.let { action -> clearButton.setOnClickListener { action() } }

            holder.subscriptions.add(
                root.clicks()
                    .subscribe { onClicked.invoke(this@ValueFieldModel, valueView) }
            )
        }
    }
}
