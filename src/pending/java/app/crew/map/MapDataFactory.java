package app.crew.map;

import Gj.a_2;

import app.auth.storage.EmployeeCache;
import app.timecard4.ActiveTimeCardLoader;
import app.timecard4.MineTecCardsSync;
import app.ui.text.DisplaySettings;
import com.elvotec.crew.features.crew.presentation.map.CrewMapViewModel;

/**
 * Supplies CrewMapViewModel instances; get() reads all four providers on every call, so each view
 * model gets fresh lookups.
 */
public final class MapDataFactory {
    private final a_2 repository;
    private final a_2 locationSource;
    private final a_2 clock;
    private final a_2 settings;

    /**
     * Order must match createMapData: the providers are cast in turn to EmployeeCache,
     * ActiveTimeCardLoader, MineTecCardsSync and DisplaySettings.
     */
    public MapDataFactory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.repository = provider;
        this.locationSource = provider2;
        this.clock = provider3;
        this.settings = provider4;
    }

    public static MapDataFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new MapDataFactory(provider, provider2, provider3, provider4);
    }

    public static CrewMapViewModel createMapData(CrewMapState crewMapState, EmployeeCache employeeCache, ActiveTimeCardLoader activeTimeCardLoader, MineTecCardsSync mineTecCardsSync, DisplaySettings displaySettings) {
        return new CrewMapViewModel(crewMapState, employeeCache, activeTimeCardLoader, mineTecCardsSync, displaySettings);
    }

    public CrewMapViewModel get(CrewMapState crewMapState) {
        return createMapData(crewMapState, (EmployeeCache) this.repository.get(), (ActiveTimeCardLoader) this.locationSource.get(), (MineTecCardsSync) this.clock.get(), (DisplaySettings) this.settings.get());
    }
}
