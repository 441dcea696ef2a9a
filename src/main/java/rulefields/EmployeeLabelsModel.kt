package rulefields

import android.view.View
import android.widget.TextView
import app.auth.model.HasInfoIcon
import com.airbnb.epoxy.EpoxyModel
import com.elvotec.crew.R

/** The group's workers by name; a tap picks them. */
class EmployeeLabelsModel : EpoxyModel<View>(), HasInfoIcon {
    private var names: List<String> = emptyList()
    private var error = false
    private var onClick: (EmployeeLabelsModel, View) -> Unit = { _, _ -> }

    fun setModelDraft(names: List<String>) = apply { this.names = names }
    fun error(error: Boolean) = apply { this.error = error }
    fun onClick(onClick: (EmployeeLabelsModel, View) -> Unit) = apply { this.onClick = onClick }

    override fun hasInfoIcon() = error

    override fun getDefaultLayout() = R.layout.rulegroups_item_employee_labels

    override fun bind(view: View) {
        val labels = view.findViewById<TextView>(R.id.rule_group_employees)
        labels.text = names.joinToString(", ").ifEmpty { view.context.getString(R.string.rule_group_select_workers) }
        labels.error = if (error) view.context.getString(R.string.rule_group_workers_required) else null
        view.setOnClickListener { onClick(this, it) }
    }

    override fun equals(other: Any?) = other is EmployeeLabelsModel && super.equals(other) && names == other.names && error == other.error

    override fun hashCode() = 31 * super.hashCode() + names.hashCode() + if (error) 1 else 0
}
