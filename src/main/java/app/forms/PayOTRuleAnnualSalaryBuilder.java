/*
 * Chainable setup for an annual salary input: validation error, id, editable flag, change callback
 * and text, each call returning the builder.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface PayOTRuleAnnualSalaryBuilder {
    PayOTRuleAnnualSalaryBuilder value(PayRuleValidationError payRuleValidationError);

    PayOTRuleAnnualSalaryBuilder id(CharSequence charSequence);

    PayOTRuleAnnualSalaryBuilder editable(boolean editable);

    PayOTRuleAnnualSalaryBuilder setOnChanged(Function1 onChanged);

    PayOTRuleAnnualSalaryBuilder setText(String text);
}
