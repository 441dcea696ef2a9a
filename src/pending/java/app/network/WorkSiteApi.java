package app.network;

import gj.v_2;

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

    v_2 getWorkSite2(int workSiteId);

    v_2 getWorkSiteStatus(int page, int orgId);
}
