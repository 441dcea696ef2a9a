/*
 * Chainable setup for a pay period time zone field: id, two-argument change callback and time
 * zone.
 */
package app.forms;

import java.util.TimeZone;
import kotlin.jvm.functions.Function2;

public interface PayPeriodTimezoneBuilder {
    PayPeriodTimezoneBuilder id(CharSequence charSequence);

    PayPeriodTimezoneBuilder setOnChanged(Function2 onChanged);

    PayPeriodTimezoneBuilder setTimeZone(TimeZone timeZone);
}
