/*
 * Chainable setters for an email field model: id, validation status, invalid flag, text and
 * validator callback; each returns the builder.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface EmailFieldModelBuilder {

    EmailFieldModelBuilder id(CharSequence id);

    EmailFieldModelBuilder setEmailStatus(ValidationErrorType status);

    EmailFieldModelBuilder setInvalidValue(boolean invalidValue);

    EmailFieldModelBuilder setText(String text);

    EmailFieldModelBuilder setValidator(Function1 listener);

}
