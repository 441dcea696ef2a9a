/*
 * Chainable setter contract for the break summary model; each setter returns the builder, and the
 * implementing model returns itself so calls chain with its own type.
 */
package app.timecard.clock;

import app.cache2.Duration2;

import kotlin.jvm.functions.Function0;

public interface TimeCardClockBreakSummaryModelBuilder {
  public abstract TimeCardClockBreakSummaryModelBuilder id(CharSequence charSequence);

  public abstract TimeCardClockBreakSummaryModelBuilder setTotalDuration(Duration2 totalDuration);

  public abstract TimeCardClockBreakSummaryModelBuilder setOnActiveBreak(boolean isOnActiveBreak);

  public abstract TimeCardClockBreakSummaryModelBuilder setEnabled(boolean isEnabled);

  public abstract TimeCardClockBreakSummaryModelBuilder setOnBreakClick(Function0 onBreakClick);
}
