/*
 * Declares chained setters for a date input row: key, label and value given as ints, free value
 * text, enabled flag, a nullable Integer error, and two Function2 callbacks for click and clear.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function2;

public interface TimeLimitsDateInputFieldBuilder {

    TimeLimitsDateInputFieldBuilder setKey(CharSequence key);

    TimeLimitsDateInputFieldBuilder labelRes(int i);

    TimeLimitsDateInputFieldBuilder onClicked(Function2 onClicked);

    TimeLimitsDateInputFieldBuilder valueRes(int i);

    TimeLimitsDateInputFieldBuilder valueText(CharSequence text);

    TimeLimitsDateInputFieldBuilder enabled(boolean b);

    TimeLimitsDateInputFieldBuilder errorRes(Integer i);

    TimeLimitsDateInputFieldBuilder onClear(Function2 onClear);
}
