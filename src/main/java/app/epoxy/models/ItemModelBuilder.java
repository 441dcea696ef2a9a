/*
 * Chainable setters for an item row: its text, a text key and a click callback that takes no
 * arguments.
 */
package app.epoxy.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ItemModelBuilder {
  ItemModelBuilder text(CharSequence value);

  ItemModelBuilder textKey(String key);

  ItemModelBuilder onClick(Function0<Unit> listener);
}
