/*
 * Adapts NavigatorFactory to the generic ComponentFactory interface, so a caller holding only a
 * UiState can get a NavigationViewModel. create wraps one new adapter in an InstanceFactory, which
 * hands back that same adapter on every get().
 */
package app.navigation.di;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import com.elvotec.crew.app.presentation.navigation.NavState;
import com.elvotec.crew.app.presentation.navigation.NavigationViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NavigatorProvider implements ComponentFactory {
    private final NavigatorFactory factory;

    NavigatorProvider(NavigatorFactory factory) {
        this.factory = factory;
    }

    public static Provider create(NavigatorFactory factory) {
        return InstanceFactory.create(new NavigatorProvider(factory));
    }

    /**
     * The cast assumes the state is a NavState: any other UiState subtype throws
     * ClassCastException here, while null passes the cast and reaches the factory.
     */
    @Override
    public BaseViewModel create(UiState state) {
        return createNavigator((NavState) state);
    }

    public NavigationViewModel createNavigator(NavState state) {
        return factory.createNavigator(state);
    }
}
