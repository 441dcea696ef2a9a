package app.network;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface WorkSiteApi {

    /**
     * The result comes back through the Continuation, so the returned Object may be a suspension
     * marker.
     */
    Object updateWorkSites(
            int page,
            int since,
            int until,
            List workSites,
            Continuation continuation
    );

    Single getWorkSite2(int workSiteId);

    Single getWorkSiteStatus(int page, int orgId);
}
