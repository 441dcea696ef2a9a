/*
 * Chainable setter contract for a summary model with an optional count, error details and dismiss,
 * retry and click callbacks; each setter returns the builder for chaining.
 */
package app.timecard.clock;

import app.cache2.ErrorDetails;

import kotlin.jvm.functions.Function0;

public interface TimeCardClockSummaryBuilder {
  public abstract TimeCardClockSummaryBuilder id(CharSequence charSequence);

  public abstract TimeCardClockSummaryBuilder setCount(Integer count);

  public abstract TimeCardClockSummaryBuilder setItems(ErrorDetails items);

  public abstract TimeCardClockSummaryBuilder setOnDismiss(Function0 onDismiss);

  public abstract TimeCardClockSummaryBuilder setOnRetry(Function0 onRetry);

  public abstract TimeCardClockSummaryBuilder setOnClick(Function0 onClick);
}
