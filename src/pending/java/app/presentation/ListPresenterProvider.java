/*
 * Adapts ListPresenterFactory to ComponentFactory, so a request carrying a generic UiState yields
 * a ProjectPickerViewModel. create() wraps a single adapter in a dagger InstanceFactory, which
 * returns that adapter on every lookup.
 */
package app.presentation;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ListPresenterProvider implements ComponentFactory {

    private final ListPresenterFactory factory;

    /**
     * Package-private; other packages use create().
     */
    ListPresenterProvider(ListPresenterFactory factory) {
        this.factory = factory;
    }

    public static Provider create(ListPresenterFactory factory) {
        return InstanceFactory.create(new ListPresenterProvider(factory));
    }

    /**
     * Expects MultipleProjectPickerState; any other UiState throws ClassCastException.
     */
    @Override
    public BaseViewModel get(UiState factoryArg) {
        return getPresenter((MultipleProjectPickerState) factoryArg);
    }

    public ProjectPickerViewModel getPresenter(MultipleProjectPickerState state) {
        // Delegates straight to the factory, which fetches a page loader and a scheduling view
        // anew each time.
        return this.factory.get(state);
    }
}
