/*
 * Declares chained setters for key, divider visibility and change callback, each returning the
 * builder.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

public interface AllowEditClockSwitchBuilder {

    AllowEditClockSwitchBuilder setKey(CharSequence key);

    AllowEditClockSwitchBuilder setShowDivider(boolean b);

    AllowEditClockSwitchBuilder setOnChange(Function1 function1);
}
