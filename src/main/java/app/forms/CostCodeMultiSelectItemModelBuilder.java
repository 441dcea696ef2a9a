/*
 * Chained setter contract for a cost-code row, where each call returns the builder so several
 * settings fit in one expression.
 */
package app.forms;

import app.model.CostCode;
import kotlin.jvm.functions.Function1;

public interface CostCodeMultiSelectItemModelBuilder {
  CostCodeMultiSelectItemModelBuilder setOnSelectionChanged(Function1 onSelectionChanged);

  CostCodeMultiSelectItemModelBuilder setIds(Number... _epoxyIdHashCodes);

  CostCodeMultiSelectItemModelBuilder setCostCode(CostCode costCode);
}
