package activity.mapper;

import Gj.a_2;

import app.mapper.EmployeeInfoMapper;

import ui.e_2;

public final class TrackingProvider implements e_2 {
    private final a_2 clockProvider;
    private final a_2 sourceProvider;
    private final a_2 pointProvider;

    public TrackingProvider(a_2 clockProvider, a_2 sourceProvider, a_2 pointProvider) {
        this.clockProvider = clockProvider;
        this.sourceProvider = sourceProvider;
        this.pointProvider = pointProvider;
    }

    public static TrackingProvider create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new TrackingProvider(provider, provider2, provider3);
    }

    @Override
    public TimeCardMapper get() {
        // Casts are positional: clock, source and point supply the employee info, break and
        // segment mappers. A mismatched binding throws ClassCastException. Every call builds a new
        // TimeCardMapper.
        return TrackingProvider.createTracker((EmployeeInfoMapper) this.clockProvider.get(), (TimeCardBreakMapper) this.sourceProvider.get(), (ActivitySegmentMapper2) this.pointProvider.get());
    }

    public static TimeCardMapper createTracker(EmployeeInfoMapper employeeInfoMapper, TimeCardBreakMapper timeCardBreakMapper, ActivitySegmentMapper2 activitySegmentMapper2) {
        return new TimeCardMapper(employeeInfoMapper, timeCardBreakMapper, activitySegmentMapper2);
    }
}
