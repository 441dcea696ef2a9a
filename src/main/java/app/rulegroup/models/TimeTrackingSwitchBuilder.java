/*
 * Declares chained setters for change callback, key and divider visibility, each returning the
 * builder for chaining.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

public interface TimeTrackingSwitchBuilder {

    TimeTrackingSwitchBuilder setOnChange(Function1 function1);

    TimeTrackingSwitchBuilder setKey(CharSequence key);

    TimeTrackingSwitchBuilder setShowDivider(boolean b);
}
