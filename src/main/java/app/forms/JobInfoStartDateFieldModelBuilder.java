/*
 * Chainable setter contract for the start-date field model: id, validation callback and start
 * date, each returning the builder.
 */
package app.forms;

import java.util.Date;

import kotlin.jvm.functions.Function2;

public interface JobInfoStartDateFieldModelBuilder {
    JobInfoStartDateFieldModelBuilder withId(CharSequence charSequence);

    JobInfoStartDateFieldModelBuilder setOnValidated(Function2 function2);

    JobInfoStartDateFieldModelBuilder setStartDate(Date date);
}
