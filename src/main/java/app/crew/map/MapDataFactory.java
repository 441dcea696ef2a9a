/*
 * Builds a CrewMapViewModel from a CrewMapState supplied by the caller and four dependencies taken
 * from injected providers. Each call to get pulls a fresh value from every provider and passes
 * them to the static createMapData, which only calls the constructor.
 */
package app.crew.map;

import javax.inject.Provider;

import app.auth.storage.EmployeeCache;
import app.timecard4.ActiveTimeCardLoader;
import app.timecard4.CrewTimeCardsSync;
import app.ui.text.Navigator;
import com.elvotec.crew.features.crew.presentation.map.CrewMapViewModel;

public final class MapDataFactory {
    /**
     * The casts in get show what each provider yields: repository the EmployeeCache,
     * locationSource the ActiveTimeCardLoader, clock the CrewTimeCardsSync, settings the
     * Navigator.
     */
    private final Provider repository;
    private final Provider locationSource;
    private final Provider clock;
    private final Provider settings;

    public MapDataFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.repository = provider;
        this.locationSource = provider2;
        this.clock = provider3;
        this.settings = provider4;
    }

    public static MapDataFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new MapDataFactory(provider, provider2, provider3, provider4);
    }

    public static CrewMapViewModel createMapData(CrewMapState crewMapState, EmployeeCache employeeCache, ActiveTimeCardLoader activeTimeCardLoader, CrewTimeCardsSync crewTimeCardsSync, Navigator displaySettings) {
        return new CrewMapViewModel(crewMapState, employeeCache, activeTimeCardLoader, crewTimeCardsSync, displaySettings);
    }

    /**
     * Providers are raw, so a value of the wrong type fails here with ClassCastException.
     */
    public CrewMapViewModel get(CrewMapState crewMapState) {
        return createMapData(crewMapState, (EmployeeCache) this.repository.get(), (ActiveTimeCardLoader) this.locationSource.get(), (CrewTimeCardsSync) this.clock.get(), (Navigator) this.settings.get());
    }
}
