package activity.mapper;

import Gj.a_2;

import app.worksite.mapper.LocationMapper;

import ui.e_2;

public final class TripProvider implements e_2 {
    private final a_2 tripProvider;
    private final a_2 stopsProvider;
    private final a_2 noteProvider;

    public TripProvider(a_2 tripProvider, a_2 stopsProvider, a_2 noteProvider) {
        this.tripProvider = tripProvider;
        this.stopsProvider = stopsProvider;
        this.noteProvider = noteProvider;
    }

    public static TripProvider create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new TripProvider(provider, provider2, provider3);
    }

    @Override
    public ActivitySegmentMapper2 get() {
        // trip, stops and note supply LocationMapper, ActivitySegmentMapper and SiteMapper, in
        // that order. A provider bound to another type throws ClassCastException on each get().
        return TripProvider.createTrip((LocationMapper) this.tripProvider.get(), (ActivitySegmentMapper) this.stopsProvider.get(), (SiteMapper) this.noteProvider.get());
    }

    public static ActivitySegmentMapper2 createTrip(LocationMapper locationMapper, ActivitySegmentMapper activitySegmentMapper, SiteMapper siteMapper) {
        return new ActivitySegmentMapper2(locationMapper, activitySegmentMapper, siteMapper);
    }
}
