/*
 * Chainable setters for the profile name field: validation status, id key, invalid-value flag,
 * validator callback and text, each returning the builder.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface ProfileFirstAndLastNameItemModelBuilder {
  ProfileFirstAndLastNameItemModelBuilder setNameStatus(ValidationErrorType validationError);

  ProfileFirstAndLastNameItemModelBuilder id(CharSequence key);

  ProfileFirstAndLastNameItemModelBuilder setInvalidValue(boolean hasInvalidValue);

  ProfileFirstAndLastNameItemModelBuilder setValidator(Function1 onChanged);

  ProfileFirstAndLastNameItemModelBuilder setText(String text);
}
