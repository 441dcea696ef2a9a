/*
 * Chained setter contract for the optional number row: id source, invalid flag, change callback,
 * text and force-update flag, each returning the builder.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface ProfileOptionalMobileNumberItemModelBuilder {
  ProfileOptionalMobileNumberItemModelBuilder setTextSequence(CharSequence textSequence);

  ProfileOptionalMobileNumberItemModelBuilder setHasInvalidValue(boolean hasInvalidValue);

  ProfileOptionalMobileNumberItemModelBuilder setOnTextChanged(Function1 onChanged);

  ProfileOptionalMobileNumberItemModelBuilder setText(String text);

  ProfileOptionalMobileNumberItemModelBuilder setInvalidateText(boolean invalidateText);
}
