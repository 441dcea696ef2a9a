/*
 * Maps ids, a details flag, a date range and a segment group to an untyped RxJava Single.
 */
package app.injection;

import app.activity.ProjectSegmentOverTime;
import kotlin.ranges.ClosedRange;

public interface LoaderFactory {
  io.reactivex.rxjava3.core.Single create(int orgId, int projectId, boolean includeDetails, ClosedRange dateRange,
      ProjectSegmentOverTime.SegmentGroup group);
}
