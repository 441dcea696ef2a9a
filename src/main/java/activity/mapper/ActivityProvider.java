/*
 * Supplies TimeSummaryMapper objects for Dagger: create hands back one provider instance, built
 * lazily when the nested holder class first loads, and every get returns a new mapper.
 */
package activity.mapper;

import dagger.internal.Factory;

public final class ActivityProvider implements Factory {

    private abstract static class ActivityHolder {
        private static final ActivityProvider INSTANCE = new ActivityProvider();
    }

    public static ActivityProvider create() {
        return ActivityHolder.INSTANCE;
    }

    @Override
    public TimeSummaryMapper get() {
        return ActivityProvider.createActivity();
    }

    public static TimeSummaryMapper createActivity() {
        return new TimeSummaryMapper();
    }
}
