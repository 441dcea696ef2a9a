package app.repository;

import app.timesummary.TimeSummaryApi;
import app.timesummary.TimeSummaryConverter;

import ui.e_2;

/**
 * Despite the class name, each get() builds an OrganizationRepository.
 */
public final class ProviderPairFactory implements e_2 {
    private final Gj.a_2 firstProvider;
    private final Gj.a_2 secondProvider;

    public ProviderPairFactory(Gj.a_2 firstProvider, Gj.a_2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ProviderPairFactory create(Gj.a_2 firstProvider, Gj.a_2 secondProvider) {
        return new ProviderPairFactory(firstProvider, secondProvider);
    }

    public static OrganizationRepository newInstance(TimeSummaryApi timeSummaryApi, TimeSummaryConverter timeSummaryConverter) {
        return new OrganizationRepository(timeSummaryApi, timeSummaryConverter);
    }

    /**
     * Builds a new repository on every call. The first field must yield a TimeSummaryApi and the
     * second a TimeSummaryConverter, or the cast throws.
     */
    @Override
    public OrganizationRepository get() {
        return newInstance((TimeSummaryApi) firstProvider.get(), (TimeSummaryConverter) secondProvider.get());
    }
}
