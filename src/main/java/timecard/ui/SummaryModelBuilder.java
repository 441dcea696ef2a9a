package timecard.ui;

/**
 * Used by Epoxy to build {@link ErrorBannerModel}
 */
public interface SummaryModelBuilder {
  /**
   * Returns the builder so calls can be chained.
   */
  SummaryModelBuilder setSubtitle(CharSequence subtitle);
}
