/*
 * Chainable setters for a pay-period frequency field: the PayPeriod2 choice, an id from text, a
 * two-argument change callback, and an invalid-value flag.
 */
package app.forms;

import kotlin.jvm.functions.Function2;
import app.model.PayPeriod2;

public interface PayPeriodFrequencyFieldModelBuilder {
    PayPeriodFrequencyFieldModelBuilder setPayPeriodFrequency(PayPeriod2 value);

    PayPeriodFrequencyFieldModelBuilder setId(CharSequence value);

    PayPeriodFrequencyFieldModelBuilder setOnPayPeriodFrequencyChanged(Function2 value);

    PayPeriodFrequencyFieldModelBuilder setHasInvalidValue(boolean value);
}
