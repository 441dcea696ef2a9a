/*
 * Fluent setup contract for a date item: each setter returns the builder, so the date, flags,
 * change callback, time zone and title can be chained.
 */
package app.timecard.create;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

public interface DateModelBuilder {
    DateModelBuilder setDate(Date date);

    DateModelBuilder setHasAutomation(boolean z);

    DateModelBuilder setHasInvalidValue(boolean z);

    DateModelBuilder setOnChange(Function2 function2);

    DateModelBuilder setTimeZone(TimeZone timeZone);

    DateModelBuilder setTitle(CharSequence charSequence);
}
