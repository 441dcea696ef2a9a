/*
 * Maps org and project ids, a date range and a summary group to an untyped RxJava Single.
 */
package app.injection;

import app.activity.ProjectSegmentSummary;
import kotlin.ranges.ClosedRange;

public interface ListLoaderFactory {
  io.reactivex.rxjava3.core.Single create(int orgId, int projectId, ClosedRange dateRange,
      ProjectSegmentSummary.SummaryGroup group);
}
