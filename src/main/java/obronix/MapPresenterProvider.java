/*
 * Lets a WorkSiteSelectionViewModel be requested through the generic ComponentFactory interface,
 * using only a UiState, by passing it to MapPresenterFactory.
 */
package obronix;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MapPresenterProvider implements ComponentFactory {
    private final MapPresenterFactory factory;

    MapPresenterProvider(MapPresenterFactory mapPresenterFactory) {
        this.factory = mapPresenterFactory;
    }

    /**
     * InstanceFactory holds this one adapter, and every get on the returned provider returns it.
     */
    public static Provider create(MapPresenterFactory mapPresenterFactory) {
        return InstanceFactory.create(new MapPresenterProvider(mapPresenterFactory));
    }

    /**
     * Any UiState other than CreateObroNixState fails here with ClassCastException.
     */
    @Override
    public BaseViewModel create(UiState uiState) {
        return presentMap((CreateObroNixState) uiState);
    }

    public WorkSiteSelectionViewModel presentMap(CreateObroNixState createObroNixState) {
        // A new view model comes from the factory on each call.
        return this.factory.get(createObroNixState);
    }
}
