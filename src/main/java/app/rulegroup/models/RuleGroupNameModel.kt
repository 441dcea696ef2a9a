package app.rulegroup.models

import com.airbnb.epoxy.ModelCollector
import rulefields.RuleGroupNameFieldModel

/** The project-time rule group's name field: the time-clock group's field under the names its screen calls. */
class RuleGroupNameModel : RuleGroupNameFieldModel() {
    fun text(text: String) = apply { name(text) }

    /** Marks the name as missing. */
    fun maxLength(error: Boolean) = apply { error(error) }
    fun showError(error: Boolean) = maxLength(error)
    fun listener(onTextChanged: (String) -> Unit) = apply { onNameUpdated(onTextChanged) }
}

fun ModelCollector.ruleGroupName(build: RuleGroupNameModel.() -> Unit) = add(RuleGroupNameModel().apply(build))
