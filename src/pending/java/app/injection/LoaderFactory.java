package app.injection;

import app.activity.ProjectSegmentOverTime;
import kotlin.ranges.ClosedRange;

/**
 * dateRange is a raw ClosedRange, so its bound type is not checked when compiling.
 */
public interface LoaderFactory {
  gj.v_2 create(int orgId, int projectId, boolean includeDetails, ClosedRange dateRange,
      ProjectSegmentOverTime.SegmentGroup group);
}
