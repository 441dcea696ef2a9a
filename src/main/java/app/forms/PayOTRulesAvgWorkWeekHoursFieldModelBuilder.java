/*
 * Chainable setters for the average work week hours field. PayOTRulesAvgWorkWeekHoursFieldModel
 * implements them, storing the error and required flag through base setters and using the hint as
 * the model id.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link PayOTRulesAvgWorkWeekHoursFieldModel} models.
 */
public interface PayOTRulesAvgWorkWeekHoursFieldModelBuilder {
    PayOTRulesAvgWorkWeekHoursFieldModelBuilder validationError(PayRuleValidationError validationError);

    PayOTRulesAvgWorkWeekHoursFieldModelBuilder hint(CharSequence hint);

    PayOTRulesAvgWorkWeekHoursFieldModelBuilder required(boolean required);

    PayOTRulesAvgWorkWeekHoursFieldModelBuilder onValueChanged(Function1 onValueChanged);

    PayOTRulesAvgWorkWeekHoursFieldModelBuilder text(String text);
}
