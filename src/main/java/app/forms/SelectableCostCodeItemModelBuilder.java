package app.forms;

import app.model.CostCode;
import kotlin.jvm.functions.Function1;

/**
 * The cost code row's chainable setters, as the cost code picker builds its rows.
 */
public interface SelectableCostCodeItemModelBuilder {
  SelectableCostCodeItemModelBuilder setCostCode(CostCode costCode);

  SelectableCostCodeItemModelBuilder isSelected(boolean selected);

  SelectableCostCodeItemModelBuilder setOnSelectionChanged(Function1 onSelectionChanged);

  SelectableCostCodeItemModelBuilder setOnRemoved(Function1 onRemoved);

  SelectableCostCodeItemModelBuilder id(long id);

  SelectableCostCodeItemModelBuilder setIds(Number... ids);
}
