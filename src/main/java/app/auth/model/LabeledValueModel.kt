package app.auth.model

import android.content.Context
import android.widget.TextView
import app.forms.ValueLabelModel

/** A settings row showing its label and the chosen option; a tap hands the row and its value view to the listener its model sets. */
abstract class LabeledValueModel(labelStyleResId: Int) : ValueLabelModel(labelStyleResId) {
    @JvmField var onTimeCardAccessChanged: ((ValueLabelModel, TextView) -> Unit)? = null
    @JvmField var onPermissionChanged: ((ValueLabelModel, TextView) -> Unit)? = null
    @JvmField var onChanged: ((ValueLabelModel, TextView) -> Unit)? = null

    val hasInvalidValue get() = hasInvalidValue()

    init {
        onClicked = { model, view -> (onTimeCardAccessChanged ?: onPermissionChanged ?: onChanged)?.invoke(model, view) }
    }

    abstract fun formatValue(context: Context): CharSequence?

    override fun describeValue(context: Context) = formatValue(context)
}

typealias LabeledValueModel2 = LabeledValueModel
