/*
 * Declares project lookups for work sites by list, by a PlacePrediction or by page, each returning
 * an RxJava Single, plus a static helper that applies mask-selected defaults. Because the helper
 * calls getWorkSiteProjectsPage, an implementation's getWorkSiteProjects is never reached through
 * it.
 */
package app.network;

import app.model.PlacePrediction;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface WorkSiteProjectApi {


    Single getWorkSiteProjects(int limit, List workSites);

    Single getWorkSiteProject(int limit, PlacePrediction placePrediction);

    Single getWorkSiteProjectsPage(int limit, List workSites, int page, int limit2);


    abstract class WorkSiteProjectApiDefaults {
        /**
         * Delegates to getWorkSiteProjectsPage, not to getWorkSiteProjects. Bit 4 of mask sets
         * limit to 1 and bit 8 sets fromDate to 20. A non-null last argument throws.
         */
        public static Single getWorkSiteProjects(final WorkSiteProjectApi api, int page, List siteIds, int limit, int fromDate, int mask, Object unused) {
            if (unused != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, " +
                                "function: getWorkSiteProjects");
            }
            if ((mask & 4) != 0) {
                limit = 1;
            }
            if ((mask & 8) != 0) {
                fromDate = 20;
            }
            // Example: mask 12 with limit 5 and fromDate 0 sends limit 1 and fromDate 20, while
            // mask 0 sends both as given.
            return api.getWorkSiteProjectsPage(page, siteIds, limit, fromDate);
        }
    }
}
