/*
 * Chainable setter contract for a pay-rate field: id, invalid flag, validation callback, text, and
 * a PayRuleValidationError given to setPayRateType; each returns the builder.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface PayRateFieldModelBuilder {
    PayRateFieldModelBuilder withId(CharSequence charSequence);

    PayRateFieldModelBuilder setHasInvalidValue(boolean z);

    PayRateFieldModelBuilder setOnValidated(Function1 function1);

    PayRateFieldModelBuilder setPayRateType(PayRuleValidationError payRuleValidationError);

    PayRateFieldModelBuilder setText(String str);
}
