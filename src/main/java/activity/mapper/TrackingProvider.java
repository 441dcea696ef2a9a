/*
 * Builds a TimeCardMapper from an EmployeeInfoMapper, a TimeCardBreakMapper and an
 * ActivitySegmentMapper2, pulled from three providers each time get runs; createTracker takes them
 * directly.
 */
package activity.mapper;

import javax.inject.Provider;

import app.mapper.EmployeeInfoMapper;

import dagger.internal.Factory;

public final class TrackingProvider implements Factory {
    /**
     * Yields the EmployeeInfoMapper; sourceProvider yields the TimeCardBreakMapper and
     * pointProvider the ActivitySegmentMapper2.
     */
    private final Provider clockProvider;
    private final Provider sourceProvider;
    private final Provider pointProvider;

    public TrackingProvider(Provider clockProvider, Provider sourceProvider, Provider pointProvider) {
        this.clockProvider = clockProvider;
        this.sourceProvider = sourceProvider;
        this.pointProvider = pointProvider;
    }

    public static TrackingProvider create(Provider provider, Provider provider2, Provider provider3) {
        return new TrackingProvider(provider, provider2, provider3);
    }

    @Override
    public TimeCardMapper get() {
        // Unchecked casts: providers passed to create in another order fail here with
        // ClassCastException, not when they are wired.
        return TrackingProvider.createTracker((EmployeeInfoMapper) this.clockProvider.get(), (TimeCardBreakMapper) this.sourceProvider.get(), (ActivitySegmentMapper2) this.pointProvider.get());
    }

    public static TimeCardMapper createTracker(EmployeeInfoMapper employeeInfoMapper, TimeCardBreakMapper timeCardBreakMapper, ActivitySegmentMapper2 activitySegmentMapper2) {
        return new TimeCardMapper(employeeInfoMapper, timeCardBreakMapper, activitySegmentMapper2);
    }
}
