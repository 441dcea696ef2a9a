/*
 * Chainable setup for a pay period start day field: chosen weekday, id, two-argument change
 * callback and editable flag, each returning the builder.
 */
package app.forms;

import kotlin.jvm.functions.Function2;
import app.model.Weekday;

public interface PayPeriodStartDayFieldBuilder {
    PayPeriodStartDayFieldBuilder rule(Weekday rule);

    PayPeriodStartDayFieldBuilder id(CharSequence charSequence);

    PayPeriodStartDayFieldBuilder setOnChanged(Function2 onChanged);

    PayPeriodStartDayFieldBuilder editable(boolean editable);
}
