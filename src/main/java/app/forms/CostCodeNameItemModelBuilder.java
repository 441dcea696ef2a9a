/*
 * Chained setter contract for the text row: id source, invalid flag, change callback and text,
 * each returning the builder.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface CostCodeNameItemModelBuilder {
  CostCodeNameItemModelBuilder setTextSequence(CharSequence textSequence);

  CostCodeNameItemModelBuilder setHasInvalidValue(boolean hasInvalidValue);

  CostCodeNameItemModelBuilder setOnTextChanged(Function1 onChanged);

  CostCodeNameItemModelBuilder setText(String text);
}
