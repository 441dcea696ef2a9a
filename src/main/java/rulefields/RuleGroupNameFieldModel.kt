package rulefields

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.auth.model.HasInfoIcon
import com.airbnb.epoxy.EpoxyModel
import com.elvotec.crew.R

/** The rule group's name field; each edit goes to [onNameUpdated]. */
open class RuleGroupNameFieldModel : EpoxyModel<View>(), HasInfoIcon {
    private var name = ""
    private var error = false
    private var onNameUpdated: (String) -> Unit = {}

    fun name(name: String) = apply { this.name = name }
    fun error(error: Boolean) = apply { this.error = error }
    fun onNameUpdated(onNameUpdated: (String) -> Unit) = apply { this.onNameUpdated = onNameUpdated }

    override fun hasInfoIcon() = error

    override fun getDefaultLayout() = R.layout.rulegroups_item_name_field

    override fun bind(view: View) {
        val field = view.findViewById<EditText>(R.id.rule_group_name)
        // The listener reads the latest model's callback from the tag, so a rebind doesn't add a second one.
        if (field.tag == null) field.doAfterTextChanged { text -> (field.tag as? (String) -> Unit)?.invoke(text.toString()) }
        field.tag = null
        if (field.text.toString() != name) field.setText(name)
        field.tag = onNameUpdated
        field.error = if (error) view.context.getString(R.string.rule_group_name_required) else null
    }

    override fun equals(other: Any?) = other is RuleGroupNameFieldModel && super.equals(other) && name == other.name && error == other.error

    override fun hashCode() = 31 * super.hashCode() + name.hashCode() + if (error) 1 else 0
}
