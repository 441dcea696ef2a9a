package app.forms;

import app.model.CostCode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The reassignment cost code field's chainable setters, as the delete-and-reassign sheet builds it.
 */
public interface ReassignCostCodeFieldListener {
    ReassignCostCodeFieldListener costCodeId(CharSequence id);

    ReassignCostCodeFieldListener onChange(Function2 value);

    ReassignCostCodeFieldListener costCode(CostCode costCode);

    ReassignCostCodeFieldListener enabled(boolean enabled);

    ReassignCostCodeFieldListener onCancel(Function0 value);
}
