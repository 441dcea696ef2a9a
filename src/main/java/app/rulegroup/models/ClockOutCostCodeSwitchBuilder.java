/*
 * Declares chained setters for divider visibility, change callback and key, each returning this
 * builder type.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

public interface ClockOutCostCodeSwitchBuilder {

    ClockOutCostCodeSwitchBuilder setShowDivider(boolean b);

    ClockOutCostCodeSwitchBuilder setOnChange(Function1 function1);

    ClockOutCostCodeSwitchBuilder setKey(CharSequence key);
}
