package app.common

import androidx.core.view.isVisible
import app.ui.binding.SpaceBarrierBinding

public fun SpaceBarrierBinding.bindFieldView(data: CaptionSource) {
    val context = root.context

    // The visibility rules below test this raw caption, not the fallback text shown when it is
    // empty.
    val caption = data.text(context)
    valueView.setTextOrFallback(
        text = caption,
        fallbackRes = data.fallbackRes(),
        error = data.isError(),
    )
    infoView.setTextOrHide(data.infoText(context))

    // Tint icon based on error state
    val tintRes = if (data.isError()) R.attr.contentColorError else R.attr.systemIconColorSecondary
    val tint = context.getThemeColor(tintRes)
    iconImage.setImageResource(data.iconRes())
    iconImage.setColorFilter(tint)

    // Text caption or empty? -> show optional text if requested
    optionalLabel.isVisible = data.isOptional() && caption.isNullOrEmpty()

    // Non-empty field which also is clearable? -> show action button
    clearButton.isVisible = data.isClearable() && caption.isNullOrEmpty().not()

    // Either clearable or optional or both? -> keep space, but set visibility dynamically
    valueViewBarrierSpace.isVisible = clearButton.isVisible || optionalLabel.isVisible
}
