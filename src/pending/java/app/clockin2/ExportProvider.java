package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.di.timecard.TimeCardApi;

import ui.e_2;

public final class ExportProvider implements e_2 {

    private final Gj.a_2 first;
    private final Gj.a_2 second;

    /**
     * The first provider must yield the API and the second the employee cache.
     */
    public ExportProvider(Gj.a_2 api, Gj.a_2 cache) {
        this.first = api;
        this.second = cache;
    }

    public static ExportProvider create(Gj.a_2 api, Gj.a_2 cache) {
        return new ExportProvider(api, cache);
    }

    public static TimeCardPagingUseCase provideExport(TimeCardApi api, EmployeeCache cache) {
        return new TimeCardPagingUseCase(api, cache);
    }

    @Override
    public TimeCardPagingUseCase get() {
        // Each call builds a new TimeCardPagingUseCase.
        return provideExport((TimeCardApi) first.get(), (EmployeeCache) second.get());
    }
}
