/*
 * Chainable setter contract with a one-argument click callback, a numeric key list, a selected
 * flag and a CostCode value. Each setter returns the builder.
 */
package allocations;

import kotlin.jvm.functions.Function1;

import app.model.CostCode;

public interface ObroNixItemModelBuilderV2 {
    ObroNixItemModelBuilderV2 setOnClick(Function1 onClick);

    ObroNixItemModelBuilderV2 setTimeCardBreaks(Number... timeCardBreaks);

    ObroNixItemModelBuilderV2 setSelected(boolean isSelected);

    ObroNixItemModelBuilderV2 setTimeCardBreak(CostCode timeCardBreak);
}
