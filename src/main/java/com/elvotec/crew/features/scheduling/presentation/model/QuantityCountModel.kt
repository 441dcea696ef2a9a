/*
 * Value field whose text is a pluralised item count; a count of 0 gives null text, and a count of
 * 4 passes 4 both as the plural quantity and as the format argument.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.auth.model.ValueFieldModel
import com.elvotec.crew.R

abstract class QuantityCountModel constructor(
        @StringRes labelRes: Int,
        @DrawableRes iconRes: Int,
        optional: Boolean) : ValueFieldModel(labelRes, iconRes, optional) {

    open var count: Int = 0

    override fun createValueText(context: Context): CharSequence? =
            if (count == 0) null
            else context.resources.getQuantityString(R.plurals.scheduling_items, count, count)
}
