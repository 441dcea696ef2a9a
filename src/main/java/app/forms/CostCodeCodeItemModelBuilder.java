/*
 * Chainable setters for CostCodeCodeItemModel's id key, validator callback and text, each
 * returning the builder.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface CostCodeCodeItemModelBuilder {
  CostCodeCodeItemModelBuilder id(CharSequence key);

  CostCodeCodeItemModelBuilder setValidator(Function1 onChanged);

  CostCodeCodeItemModelBuilder setText(String text);
}
