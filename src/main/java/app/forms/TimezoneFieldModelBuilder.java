/*
 * Chainable setters for a timezone field model: id, two-argument change callback and the shown
 * time zone.
 */
package app.forms;

import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

public interface TimezoneFieldModelBuilder {

    TimezoneFieldModelBuilder id(CharSequence id);

    TimezoneFieldModelBuilder setOnChange(Function2 onValidated);

    TimezoneFieldModelBuilder setTimeZone(TimeZone status);
}
