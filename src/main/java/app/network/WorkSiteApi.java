/*
 * Declares the work-site calls. One delivers suggestions through a Kotlin Continuation; the others
 * return Singles of projects or cost codes.
 */
package app.network;

import app.model.CostCode;
import app.model.WorkSiteProject;
import app.timecard9.ObroNixSuggestion;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface WorkSiteApi {

    /**
     * The suggestion list arrives through the Continuation, the form a Kotlin suspend function
     * takes when called from Java.
     */
    Object updateWorkSites(
            int page,
            int since,
            int until,
            List<Integer> workSites,
            Continuation<? super List<ObroNixSuggestion>> continuation
    );

    Single<List<WorkSiteProject>> getWorkSite2(int workSiteId);

    Single<List<CostCode>> getWorkSiteStatus(int page, int orgId);
}
