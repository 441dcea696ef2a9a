/*
 * Declares chained setters for key, divider visibility, switch state and change callback; each
 * returns the builder for further calls.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

public interface TimeCardSummarySwitchBuilder {

    TimeCardSummarySwitchBuilder setKey(CharSequence key);

    TimeCardSummarySwitchBuilder setShowDivider(boolean b);

    TimeCardSummarySwitchBuilder setOn(boolean b);

    TimeCardSummarySwitchBuilder setOnChange(Function1 function1);
}
