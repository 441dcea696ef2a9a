package common

import androidx.core.view.isVisible
import app.common.CaptionSource
import app.ui.binding.CoreItemValueFieldBinding

/** Shows a caption in a value field: the title or its placeholder, the icon, the clear button when there is a value. */
fun CoreItemValueFieldBinding.bindFieldView(data: CaptionSource) {
    val context = root.context
    val title = data.getTitle(context)
    root.isVisible = data.visible
    root.isEnabled = data.enabled
    valueView.text = title ?: context.getString(data.titleResId)
    infoView.text = data.getSubtitle(context)
    infoView.isVisible = infoView.text.isNotEmpty()
    iconImage.setImageResource(data.subtitleResId)
    clearButton.isVisible = data.closable && !title.isNullOrEmpty()
}
