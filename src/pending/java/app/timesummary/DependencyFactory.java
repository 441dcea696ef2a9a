package app.timesummary;

import Gj.a_2;

import activity.mapper.TimeSummaryMapper;

/**
 * Provider of TimeSummaryConverter. Every get() builds a new converter from the mapper provider's
 * current value.
 */
public final class DependencyFactory implements ui.e_2 {
    private final a_2 timeSummaryMapperProvider;

    public DependencyFactory(a_2 provider) {
        this.timeSummaryMapperProvider = provider;
    }

    public static DependencyFactory create(a_2 provider) {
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
