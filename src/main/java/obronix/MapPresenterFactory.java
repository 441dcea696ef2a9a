/*
 * Builds a WorkSiteSelectionViewModel from a CreateObroNixState and eight dependencies. get reads
 * each stored provider once per call, in a fixed order, and passes the results to the static
 * createPresenter, which only calls the constructor. MapPresenterProvider reaches this class
 * through get.
 */
package obronix;

import javax.inject.Provider;

import app.clockin2.UpdateTimeCardUseCase;
import app.obronix.ObroNixNavigator;
import app.di.timecard.CurrentTimeCardCache;
import app.domain.FilteredPageLoader;
import app.domain.PlaceSelector;
import app.domain.WorksiteListUseCase;
import app.interactors.TimeCardWorkSiteLoader;
import app.schedule.di.ProjectTimeRuleGroupCache;

/**
 * Holds one provider per view model dependency; view models are built on demand because each needs
 * the caller's CreateObroNixState.
 */
public final class MapPresenterFactory {
    /**
     * Going by the casts in get, the eight providers yield, in order: mapsRepository the
     * CurrentTimeCardCache, locationProvider the TimeCardWorkSiteLoader, crewRepository the
     * FilteredPageLoader, shiftRepository the WorksiteListUseCase, jobRepository the
     * PlaceSelector, settingsProvider the UpdateTimeCardUseCase, eventBus the
     * ProjectTimeRuleGroupCache, schedulerProvider the ObroNixNavigator.
     */
    private final Provider mapsRepository;
    private final Provider locationProvider;
    private final Provider crewRepository;
    private final Provider shiftRepository;
    private final Provider jobRepository;
    private final Provider settingsProvider;
    private final Provider eventBus;
    private final Provider schedulerProvider;

    /**
     * Providers are matched to fields by position only, since every parameter is a raw Provider.
     * Swapping two of them still compiles but fails at the cast in get.
     */
    public MapPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.mapsRepository = provider;
        this.locationProvider = provider2;
        this.crewRepository = provider3;
        this.shiftRepository = provider4;
        this.jobRepository = provider5;
        this.settingsProvider = provider6;
        this.eventBus = provider7;
        this.schedulerProvider = provider8;
    }

    public static MapPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new MapPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Arguments go to the constructor in the same order. This method does no checking or caching
     * of its own.
     */
    public static WorkSiteSelectionViewModel createPresenter(CreateObroNixState createObroNixState, CurrentTimeCardCache currentTimeCardCache, TimeCardWorkSiteLoader timeCardWorkSiteLoader, FilteredPageLoader filteredPageLoader, WorksiteListUseCase worksiteListUseCase, PlaceSelector placeSelector, UpdateTimeCardUseCase updateTimeCardUseCase, ProjectTimeRuleGroupCache projectTimeRuleGroupCache, ObroNixNavigator obroNixNavigator) {
        return new WorkSiteSelectionViewModel(createObroNixState, currentTimeCardCache, timeCardWorkSiteLoader, filteredPageLoader, worksiteListUseCase, placeSelector, updateTimeCardUseCase, projectTimeRuleGroupCache, obroNixNavigator);
    }

    public WorkSiteSelectionViewModel get(CreateObroNixState createObroNixState) {
        // Every call fetches all eight dependencies again, so the result depends on each
        // provider's own scoping.
        return createPresenter(createObroNixState, (CurrentTimeCardCache) this.mapsRepository.get(), (TimeCardWorkSiteLoader) this.locationProvider.get(), (FilteredPageLoader) this.crewRepository.get(), (WorksiteListUseCase) this.shiftRepository.get(), (PlaceSelector) this.jobRepository.get(), (UpdateTimeCardUseCase) this.settingsProvider.get(), (ProjectTimeRuleGroupCache) this.eventBus.get(), (ObroNixNavigator) this.schedulerProvider.get());
    }
}
