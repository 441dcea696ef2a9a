package app.crew.map;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import com.elvotec.crew.features.crew.presentation.map.CrewMapViewModel;
import ui.f_2;
import ui.j_2;

/**
 * Bridges MapDataFactory to ComponentFactory, so a CrewMapState yields a CrewMapViewModel.
 */
public final class MapDataProvider implements ComponentFactory {
    private final MapDataFactory factory;

    MapDataProvider(MapDataFactory mapDataFactory) {
        this.factory = mapDataFactory;
    }

    public static j_2 create(MapDataFactory mapDataFactory) {
        return f_2.a(new MapDataProvider(mapDataFactory));
    }

    /**
     * Input that is not a CrewMapState throws ClassCastException.
     */
    @Override
    public BaseViewModel present(UiState uiState) {
        return presentMapData((CrewMapState) uiState);
    }

    public CrewMapViewModel presentMapData(CrewMapState crewMapState) {
        return this.factory.get(crewMapState);
    }
}
