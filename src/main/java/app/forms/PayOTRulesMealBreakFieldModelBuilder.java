/*
 * Chainable setter contract for the meal-break field model, covering id, invalid flag, chosen
 * PayType policy and validation callback; each returns the builder.
 */
package app.forms;

import kotlin.jvm.functions.Function2;

public interface PayOTRulesMealBreakFieldModelBuilder {
    PayOTRulesMealBreakFieldModelBuilder withId(CharSequence charSequence);

    PayOTRulesMealBreakFieldModelBuilder setHasInvalidValue(boolean z);

    PayOTRulesMealBreakFieldModelBuilder setMealBreakPolicy(PayType payType);

    PayOTRulesMealBreakFieldModelBuilder setOnValidated(Function2 function2);
}
