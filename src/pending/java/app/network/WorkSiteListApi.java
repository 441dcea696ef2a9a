/*
 * Declares the work-site list calls: three return RxJava Single values and one takes a Kotlin
 * Continuation. A static helper fills in default arguments before forwarding to getWorkSites. The
 * helper reads bits of a mask to decide which defaults replace the caller's values, and the
 * implementing api instance must be passed to it explicitly.
 */
package app.network;

import app.model.WorkSiteUpdate;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface WorkSiteListApi {

    Single getWorkSites(
            int page,
            List siteIds,
            int pageSize,
            int offset
    );

    Object findWorkSites(
            int page,
            String limit,
            Continuation since
    );

    Single<List<Integer>> getWorkSiteByName(int page, String limit);

    Single observeWorkSites(WorkSiteUpdate.Update limit);

    abstract class WorkSiteListApiDefaults {
        /**
         * Bit 4 of mask sets offset to 1 and bit 8 sets limit to 20, so mask 12 requests offset 1
         * and limit 20. A non-null last argument throws.
         */
        public static Single getWorkSites(WorkSiteListApi api, int page, List siteIds, int offset, int limit, int mask, Object unused) {
            if (unused != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, " +
                                "function: getWorkSites");
            }
            if ((mask & 4) !=0) offset = 1;
            if ((mask & 8) != 0) limit = 20;
            // Forwards offset and limit as the third and fourth arguments, after any mask defaults
            // have replaced them; mask bits other than 4 and 8 are ignored.
            return api.getWorkSites(page, siteIds, offset, limit);
        }
    }
}
