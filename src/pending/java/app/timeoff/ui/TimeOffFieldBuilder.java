/*
 * Fluent contract for configuring a time-off input row, covering a key, a Duration2 field type,
 * value limits, a CheckListState of rules, an enabled flag and a two-argument callback; every
 * setter returns the builder so calls chain.
 */
package app.timeoff.ui;

import app.cache2.Duration2;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedRange;

public interface TimeOffFieldBuilder {
  TimeOffFieldBuilder setKey(CharSequence key);

  TimeOffFieldBuilder setFieldType(Duration2 fieldType);

  TimeOffFieldBuilder setRange(ClosedRange range);

  TimeOffFieldBuilder setMaxLength(int maxLength);

  TimeOffFieldBuilder setRules(CheckListState rules);

  TimeOffFieldBuilder setEnabled(boolean enabled);

  TimeOffFieldBuilder setBlock(Function2 block);
}
