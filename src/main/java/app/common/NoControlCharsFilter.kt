/*
 * Rejects an entire edit if any inserted character is a surrogate half (a supplementary character,
 * as with most emoji) or falls in the OTHER_SYMBOL category. Returning an empty string drops the
 * inserted range; returning null accepts it as typed.
 */
package app.common

import android.text.InputFilter
import android.text.Spanned

object NoControlCharsFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int,
    ): CharSequence? {
        for (i in start until end) {
            val charType = Character.getType(source.get(i))
            if ((charType == Character.SURROGATE.toInt()) || (charType == Character.OTHER_SYMBOL.toInt())) {
                return ""
            }
        }
        return null
    }
}
