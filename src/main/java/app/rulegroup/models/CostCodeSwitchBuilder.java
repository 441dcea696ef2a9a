/*
 * Declares chained setters for a require-cost-code flag, key, divider visibility and change
 * callback, each returning the builder.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

public interface CostCodeSwitchBuilder {

    CostCodeSwitchBuilder setRequireCostCode(boolean b);

    CostCodeSwitchBuilder setKey(CharSequence key);

    CostCodeSwitchBuilder setShowDivider(boolean b);

    CostCodeSwitchBuilder setOnChange(Function1 function1);
}
