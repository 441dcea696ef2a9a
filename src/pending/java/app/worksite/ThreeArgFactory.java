package app.worksite;

import app.di.timecard.TimeCardApi;
import app.network.WorkSiteApi;
import app.network.WorkSiteListApi;

import ui.e_2;

public final class ThreeArgFactory implements e_2 {
    private final Gj.a_2 firstProvider;
    private final Gj.a_2 secondProvider;
    private final Gj.a_2 thirdProvider;

    public ThreeArgFactory(Gj.a_2 firstProvider, Gj.a_2 secondProvider, Gj.a_2 thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ThreeArgFactory create(Gj.a_2 firstProvider, Gj.a_2 secondProvider, Gj.a_2 thirdProvider) {
        return new ThreeArgFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static WorksiteVisitsAggregate newInstance(TimeCardApi timeCardApi, WorkSiteListApi workSiteListApi, WorkSiteApi api) {
        return new WorksiteVisitsAggregate(timeCardApi, workSiteListApi, api);
    }

    @Override
    public WorksiteVisitsAggregate get() {
        // Providers must yield TimeCardApi, WorkSiteListApi and WorkSiteApi in that order, or the
        // casts throw. Each call builds a new aggregate.
        WorksiteVisitsAggregate aggregate = newInstance((TimeCardApi) firstProvider.get(), (WorkSiteListApi) secondProvider.get(), (WorkSiteApi) thirdProvider.get());
        return aggregate;
    }
}
