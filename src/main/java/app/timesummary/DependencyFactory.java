/*
 * Dagger factory that builds a new TimeSummaryConverter on each get call from the
 * TimeSummaryMapper its provider returns. create wraps a provider, and newInstance builds from a
 * ready mapper.
 */
package app.timesummary;

import javax.inject.Provider;

import activity.mapper.TimeSummaryMapper;

public final class DependencyFactory implements dagger.internal.Factory {
    private final Provider timeSummaryMapperProvider;

    public DependencyFactory(Provider provider) {
        this.timeSummaryMapperProvider = provider;
    }

    public static DependencyFactory create(Provider provider) {
        return new DependencyFactory(provider);
    }

    public static TimeSummaryConverter newInstance(TimeSummaryMapper timeSummaryMapper) {
        return new TimeSummaryConverter(timeSummaryMapper);
    }

    @Override
    public TimeSummaryConverter get() {
        return newInstance((TimeSummaryMapper) this.timeSummaryMapperProvider.get());
    }
}
