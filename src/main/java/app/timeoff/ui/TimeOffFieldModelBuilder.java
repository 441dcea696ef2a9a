/*
 * Chainable setters for the policy text field: maximum length, key, validator function and text,
 * each returning the builder.
 */
package app.timeoff.ui;

import kotlin.jvm.functions.Function1;

public interface TimeOffFieldModelBuilder {

    TimeOffFieldModelBuilder setMaxLength2(int p0);

    TimeOffFieldModelBuilder setKey(CharSequence p0);

    TimeOffFieldModelBuilder setValidator(Function1 validator);

    TimeOffFieldModelBuilder setText(String text);
}
