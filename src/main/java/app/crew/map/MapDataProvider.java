/*
 * Lets a caller get a CrewMapViewModel through the generic ComponentFactory interface using only a
 * UiState, by passing it on to MapDataFactory.
 */
package app.crew.map;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import com.elvotec.crew.features.crew.presentation.map.CrewMapViewModel;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MapDataProvider implements ComponentFactory {
    private final MapDataFactory factory;

    MapDataProvider(MapDataFactory mapDataFactory) {
        this.factory = mapDataFactory;
    }

    /**
     * InstanceFactory wraps this one instance, so the returned provider always hands back the same
     * adapter.
     */
    public static Provider create(MapDataFactory mapDataFactory) {
        return InstanceFactory.create(new MapDataProvider(mapDataFactory));
    }

    /**
     * Any UiState other than CrewMapState throws ClassCastException.
     */
    @Override
    public BaseViewModel create(UiState uiState) {
        return presentMapData((CrewMapState) uiState);
    }

    public CrewMapViewModel presentMapData(CrewMapState crewMapState) {
        return this.factory.get(crewMapState);
    }
}
