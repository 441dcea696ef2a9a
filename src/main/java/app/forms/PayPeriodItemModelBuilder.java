/*
 * Chainable setters for a pay-period row: the PayPeriod, its click callback, and a composite id
 * from several numbers.
 */
package app.forms;

import kotlin.jvm.functions.Function1;
import app.model.PayPeriod;

public interface PayPeriodItemModelBuilder {
    PayPeriodItemModelBuilder setPayPeriod(PayPeriod value);

    PayPeriodItemModelBuilder setOnPayPeriodClick(Function1 value);

    PayPeriodItemModelBuilder setIds(Number ... ids);
}
