/*
 * Chainable setters for an overtime-policy field model: id, invalid flag, two-argument change
 * callback and the selected overtime rule.
 */
package app.forms;

import kotlin.jvm.functions.Function2;
import app.model.OvertimeRule;

public interface PayRulePolicyFieldModelBuilder {

    PayRulePolicyFieldModelBuilder id(CharSequence id);

    PayRulePolicyFieldModelBuilder setInvalidValue(boolean invalidValue);

    PayRulePolicyFieldModelBuilder setOnChange(Function2 onValidated);

    PayRulePolicyFieldModelBuilder setOvertimeRule(OvertimeRule rule);
}
