/*
 * Dagger factory that builds an ActivitySegmentMapper2 from three injected providers. The
 * providers are held unresolved until get(), which pulls one value from each, casts it by position
 * and hands the results to createTrip.
 */
package activity.mapper;

import javax.inject.Provider;

import app.worksite.mapper.LocationMapper;

import dagger.internal.Factory;

public final class TripProvider implements Factory {
    private final Provider tripProvider;
    private final Provider stopsProvider;
    private final Provider noteProvider;

    /**
     * The providers are only stored here and none is called, so a provider of the wrong type fails
     * only when get() runs.
     */
    public TripProvider(Provider tripProvider, Provider stopsProvider, Provider noteProvider) {
        this.tripProvider = tripProvider;
        this.stopsProvider = stopsProvider;
        this.noteProvider = noteProvider;
    }

    public static TripProvider create(Provider provider, Provider provider2, Provider provider3) {
        return new TripProvider(provider, provider2, provider3);
    }

    @Override
    public ActivitySegmentMapper2 get() {
        // trip, stops and note supply LocationMapper, ActivitySegmentMapper and SiteMapper, in
        // that order. A provider bound to another type throws ClassCastException on each get().
        return TripProvider.createTrip((LocationMapper) this.tripProvider.get(), (ActivitySegmentMapper) this.stopsProvider.get(), (SiteMapper) this.noteProvider.get());
    }

    /**
     * Each call constructs a new mapper, and nothing is cached between calls.
     */
    public static ActivitySegmentMapper2 createTrip(LocationMapper locationMapper, ActivitySegmentMapper activitySegmentMapper, SiteMapper siteMapper) {
        return new ActivitySegmentMapper2(locationMapper, activitySegmentMapper, siteMapper);
    }
}
