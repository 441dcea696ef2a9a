/*
 * Chainable setter contract for ProjectSummaryDateRangeItemModel: the id from text, the date range
 * to show, and the click callback. Each method returns the builder.
 */
package app.projects.ui;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.ClosedRange;

/**
 * A builder interface for {@link ProjectSummaryDateRangeItemModel}.
 */
public interface ProjectSummaryDateRangeModelBuilder {

  @SuppressWarnings("unused")
  ProjectSummaryDateRangeModelBuilder text(CharSequence text);

  @SuppressWarnings("unused")
  ProjectSummaryDateRangeModelBuilder dateRange(ClosedRange dateRange);

  @SuppressWarnings("unused")
  ProjectSummaryDateRangeModelBuilder onClick(@NonNull Function0 onClick);
}
