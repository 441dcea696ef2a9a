package timecard.ui;

import kotlin.jvm.functions.Function0;

import app.timecard9.TimeSummary;

/**
 * Used by Epoxy to build {@link SummaryHeaderModel}
 */
public interface SummaryHeaderBuilder {
  /**
   * Each setter returns the builder so calls can be chained.
   */
  SummaryHeaderBuilder setTimeSummary(TimeSummary summary);
  SummaryHeaderBuilder setOnClick(Function0 onClick);
  SummaryHeaderBuilder setTitle(CharSequence title);
}
