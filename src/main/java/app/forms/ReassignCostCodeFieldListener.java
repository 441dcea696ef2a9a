/*
 * Chainable setter contract for a cost code field: the CostCode, an id given as costCodeId, an
 * enabled flag, and cancel and change callbacks.
 */
package app.forms;

import app.model.CostCode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface ReassignCostCodeFieldListener {
    ReassignCostCodeFieldListener costCode(CostCode costCode);

    ReassignCostCodeFieldListener costCodeId(CharSequence charSequence);

    ReassignCostCodeFieldListener enabled(boolean z);

    ReassignCostCodeFieldListener onCancel(Function0 function0);

    ReassignCostCodeFieldListener onChange(Function2 function2);
}
