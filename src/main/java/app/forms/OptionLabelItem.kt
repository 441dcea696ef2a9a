/*
 * Labels an optional remuneration exemption status, showing its string resource as the value text,
 * or null when none is chosen.
 */
package app.forms

import android.content.Context
import app.model.Remuneration

internal abstract class OptionLabelItem :
    OptionalValueModel(R.string.label_remuneration, R.string.label_optional) {
    var option: Remuneration.ExemptionStatus? = null

    override fun describeValue(context: Context): CharSequence? =
        option?.let { context.getString(it.labelId) }
}
