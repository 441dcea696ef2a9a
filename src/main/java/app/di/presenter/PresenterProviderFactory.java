/*
 * Adapts PresenterFactory to the ComponentFactory interface, turning a generic UiState into a
 * SearchTasksViewModel. create(UiState) casts the state and delegates to the wrapped factory. The
 * static create wraps a new adapter in a Dagger InstanceFactory, so that provider returns the same
 * adapter on every request.
 */
package app.di.presenter;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class PresenterProviderFactory implements ComponentFactory {
    private final PresenterFactory factory;

    PresenterProviderFactory(PresenterFactory presenterFactory) {
        this.factory = presenterFactory;
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        // The cast throws ClassCastException for any UiState that is not a SearchTaskState.
        return createPresenter((SearchTaskState) uiState);
    }

    public SearchTasksViewModel createPresenter(SearchTaskState searchTaskState) {
        return this.factory.createPresenter(searchTaskState);
    }

    public static Provider create(PresenterFactory presenterFactory) {
        return InstanceFactory.create(new PresenterProviderFactory(presenterFactory));
    }
}
