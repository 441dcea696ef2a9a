/*
 * Chained setter contract for the mobile-number row: validation error, id source, invalid flag,
 * change callback, text and the force-update flag.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface ProfileMobileNumberItemModelBuilder {
  ProfileMobileNumberItemModelBuilder setValidationError(ValidationErrorType validationError);

  ProfileMobileNumberItemModelBuilder setTextSequence(CharSequence textSequence);

  ProfileMobileNumberItemModelBuilder setHasInvalidValue(boolean hasInvalidValue);

  ProfileMobileNumberItemModelBuilder setOnTextChanged(Function1 onChanged);

  ProfileMobileNumberItemModelBuilder setText(String text);

  ProfileMobileNumberItemModelBuilder setInvalidateText(boolean invalidateText);
}
