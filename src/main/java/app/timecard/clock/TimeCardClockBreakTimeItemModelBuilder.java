/*
 * Chainable setter contract for a break row model. The id method accepts one or more keys, and
 * each setter returns the builder so a row can be configured in one expression, with the
 * implementing model narrowing returns to itself.
 */
package app.timecard.clock;

import app.timecard9.TimeCardBreak;

import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface TimeCardClockBreakTimeItemModelBuilder {
  public abstract TimeCardClockBreakTimeItemModelBuilder id(CharSequence charSequence, CharSequence... otherKeys);

  public abstract TimeCardClockBreakTimeItemModelBuilder setTimeCardBreak(TimeCardBreak timeCardBreak);

  public abstract TimeCardClockBreakTimeItemModelBuilder setTimeZone(TimeZone timeZone);

  public abstract TimeCardClockBreakTimeItemModelBuilder setEnabled(boolean isEnabled);

  public abstract TimeCardClockBreakTimeItemModelBuilder setOnBreakChange(Function2 onBreakChange);

  public abstract TimeCardClockBreakTimeItemModelBuilder setOnClick(Function0 onClick);
}
