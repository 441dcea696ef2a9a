/*
 * Adapts TripleProviderFactory to ComponentFactory, so a TimeOffsState can be turned into a
 * TimeOffsViewModel, and exposes the adapter through an instance provider.
 */
package app.di.provider;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

public final class QueryPresenterProvider implements ComponentFactory {
    private final TripleProviderFactory factory;

    QueryPresenterProvider(TripleProviderFactory tripleProviderFactory) {
        this.factory = tripleProviderFactory;
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        // Only a TimeOffsState is accepted; any other UiState fails this cast with
        // ClassCastException.
        return createPresenter((TimeOffsState) uiState);
    }

    public TimeOffsViewModel createPresenter(TimeOffsState timeOffsState) {
        return this.factory.createPresenter(timeOffsState);
    }

    public static Provider provide(TripleProviderFactory tripleProviderFactory) {
        return InstanceFactory.create(new QueryPresenterProvider(tripleProviderFactory));
    }
}
