package app.timeoff.ui

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import app.auth.model.HasInfoIcon
import app.common.setTextFromRes
import app.common.setTextOrFallback
import app.ui.binding.TwoTextBinding
import com.airbnb.epoxy.EpoxyAttribute
import viewbinding.BindingHolder
import viewbinding.BindingModel

/**
 * Base row with a fixed label and a value text computed by summaryText.
 */
abstract class LabeledValueItem(
  @StringRes private val labelResId: Int,
  @StringRes private val fallbackTextResId: Int = 2131953511
) : BindingModel<TwoTextBinding>(TwoTextBinding::bind, R.layout.two_text), HasInfoIcon {

  abstract fun summaryText(context: Context): CharSequence?

  override fun bindViews(holder: BindingHolder<TwoTextBinding>) {
    holder.dispose()
    
    val binding = holder.binding
    // A null summary falls back to fallbackTextResId; both helpers receive the negated info-icon
    // flag.
    setTextOrFallback(binding.valueView, summaryText(holder.context4),
        fallbackTextResId, !hasInfoIcon)
    // Alignment is set on every bind, so reused views get it too.
    binding.valueView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
    setTextFromRes(binding.labelView, labelResId, !hasInfoIcon)
  }

  @set:EpoxyAttribute
  override var hasInfoIcon = false
}
