package app.rulegroup.models

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.elvotec.crew.R

/** The project-time rule group's name field (rulegroups_item_name_field); each edit goes to [listener]. */
@Suppress("UNCHECKED_CAST")
class RuleGroupNameModel : EpoxyModel<View>() {
    private var name = ""
    private var error = false
    private var onTextChanged: (String) -> Unit = {}

    fun text(text: String) = apply { name = text }

    /** Marks the name as missing. */
    fun maxLength(error: Boolean) = apply { this.error = error }
    fun showError(error: Boolean) = maxLength(error)
    fun listener(onTextChanged: (String) -> Unit) = apply { this.onTextChanged = onTextChanged }

    override fun getDefaultLayout() = R.layout.rulegroups_item_name_field

    override fun bind(view: View) {
        val field = view.findViewById<EditText>(R.id.rule_group_name)
        // The listener reads the latest model's callback from the tag, so a rebind doesn't add a second one.
        if (field.tag == null) field.doAfterTextChanged { text -> (field.tag as? (String) -> Unit)?.invoke(text.toString()) }
        field.tag = null
        if (field.text.toString() != name) field.setText(name)
        field.tag = onTextChanged
        field.error = if (error) view.context.getString(R.string.rule_group_name_required) else null
    }

    override fun equals(other: Any?) = other is RuleGroupNameModel && super.equals(other) && name == other.name && error == other.error

    override fun hashCode() = 31 * super.hashCode() + name.hashCode() + if (error) 1 else 0
}

fun ModelCollector.ruleGroupName(build: RuleGroupNameModel.() -> Unit) = add(RuleGroupNameModel().apply(build))
