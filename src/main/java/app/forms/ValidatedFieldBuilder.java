/*
 * Chainable setters for a validated field: validator and change callbacks, a varargs numeric id, a
 * force-update flag and a CostCode.
 */
package app.forms;

import kotlin.jvm.functions.Function1;
import app.model.CostCode;

public interface ValidatedFieldBuilder {
  ValidatedFieldBuilder setValidator(Function1 onChanged);

  ValidatedFieldBuilder id(Number... ids);

  ValidatedFieldBuilder setForceUpdate(boolean forceUpdate);

  ValidatedFieldBuilder setOnChanged(Function1 onChanged);

  ValidatedFieldBuilder setCostCode(CostCode costCode);
}
