/*
 * Dagger factory for ActivitySegmentMapper; the single provider lives in a holder class
 * initialized on the first create call, and get never caches, building a fresh mapper each time.
 */
package activity.mapper;

import dagger.internal.Factory;

public final class ClockProvider implements Factory {

    private abstract static class ClockHolder {
        private static final ClockProvider INSTANCE = new ClockProvider();
    }

    public static ClockProvider create() {
        return ClockHolder.INSTANCE;
    }

    @Override
    public ActivitySegmentMapper get() {
        return ClockProvider.createClock();
    }

    public static ActivitySegmentMapper createClock() {
        return new ActivitySegmentMapper();
    }
}
