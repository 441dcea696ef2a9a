package timecard.ui;

/**
 * Used by Epoxy to build {@link SummaryItemModel}
 */
public interface SummaryItemBuilder {
  /**
   * Each setter returns the builder so calls can be chained.
   */
  SummaryItemBuilder setContent(TimeSummaryItemContent content);
  SummaryItemBuilder setTitle(CharSequence title);
}
