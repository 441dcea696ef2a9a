package app.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A span that allows to set a color and perform an action on click.
 *
 * @param linkColor The color of the link, if 0 then use the default link color.
 * @param action The action to perform when the link is clicked.
 */
class ColoredClickableSpan(
    private val linkColor: Int,
    private val underline: Boolean,
    private val action: () -> Unit,
) : ClickableSpan() {
    override fun onClick(widget: View) = action()

    override fun updateDrawState(ds: TextPaint) {
        // super turns underlining on, so the underline flag is set after it to take effect.
        super.updateDrawState(ds)

        if (linkColor != 0) {
            ds.color = linkColor
        }

        ds.isUnderlineText = underline
    }
}
