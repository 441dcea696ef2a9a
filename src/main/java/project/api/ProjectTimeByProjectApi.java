/*
 * Declares reactive queries for project time filtered by time range, as a paged list, a
 * closed-range total or a list for one project. All three return an untyped Single.
 */
package project.api;

import app.activity.TimeRangeFilter;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ProjectTimeByProjectApi {

    abstract class DefaultImpls {
        /**
         * Bit 4 of mask sets offset to 1 and bit 8 sets limit to 20. orgId and filter always pass
         * through unchanged. For example, mask 8 with offset 3 calls through with offset 3 and
         * limit 20.
         */
        public static Single getProjectTimeByProject(ProjectTimeByProjectApi projectTimeByProjectApi, int orgId, TimeRangeFilter.OpenFilter filter, int offset, int limit, int mask, Object marker) {
            // A non-null marker throws before any defaults are applied.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProjectTimeByProject");
            }
            if ((mask & 4) != 0) {
                offset = 1;
            }
            if ((mask & 8) != 0) {
                limit = 20;
            }
            return projectTimeByProjectApi.getProjectTimeByProject(orgId, filter, offset, limit);
        }
    }

    /**
     * The result Single has no type argument, so callers must cast what it emits.
     */
    Single getProjectTimeByProject(int orgId, TimeRangeFilter.OpenFilter filter, int offset, int limit);

    Single getProjectTime(int orgId, TimeRangeFilter.ClosedFilter filter);

    Single listProjectTimes(int orgId, int projectId, List list);
}
