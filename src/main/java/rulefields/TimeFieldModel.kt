package rulefields

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.auth.model.HasInfoIcon
import com.airbnb.epoxy.EpoxyModel
import com.elvotec.crew.R

/** A time or duration of a rule: title, the value (or its hint), a clear button and the field's error. */
class TimeFieldModel : EpoxyModel<View>(), HasInfoIcon {
    @StringRes private var titleRes = 0
    @StringRes private var hintRes = 0
    @StringRes private var errorRes: Int? = null
    private var value: String? = null
    private var error = false
    private var onClick: (TimeFieldModel, View) -> Unit = { _, _ -> }
    private var onClear: (TimeFieldModel, View) -> Unit = { _, _ -> }

    fun setTitle(@StringRes titleRes: Int) = apply { this.titleRes = titleRes }
    fun setHint(@StringRes hintRes: Int) = apply { this.hintRes = hintRes }
    fun setModelDraft(value: String?) = apply { this.value = value }
    fun error(error: Boolean) = apply { this.error = error }
    /** The error's own text; null keeps the plain "required" one. */
    fun errorMessageText(@StringRes errorRes: Int?) = apply { this.errorRes = errorRes }
    fun onClick(onClick: (TimeFieldModel, View) -> Unit) = apply { this.onClick = onClick }
    fun onClear(onClear: (TimeFieldModel, View) -> Unit) = apply { this.onClear = onClear }

    override fun hasInfoIcon() = error

    override fun getDefaultLayout() = R.layout.rulegroups_item_time_field

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.time_field_title).setText(titleRes)
        view.findViewById<TextView>(R.id.time_field_value).text = value ?: view.context.getString(hintRes)
        val errorView = view.findViewById<TextView>(R.id.time_field_error)
        errorView.isVisible = error
        errorView.setText(errorRes ?: R.string.rule_group_field_required)
        view.findViewById<View>(R.id.time_field_clear).apply {
            isVisible = value != null
            setOnClickListener { onClear(this@TimeFieldModel, it) }
        }
        view.setOnClickListener { onClick(this, it) }
    }

    override fun equals(other: Any?) = other is TimeFieldModel && super.equals(other) &&
        listOf(titleRes, hintRes, errorRes, value, error) == listOf(other.titleRes, other.hintRes, other.errorRes, other.value, other.error)

    override fun hashCode() = 31 * super.hashCode() + listOf(titleRes, hintRes, errorRes, value, error).hashCode()
}
