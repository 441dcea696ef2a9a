/*
 * Adapts ModelProvider to the ComponentFactory interface so a generic UiState can be turned into
 * an EditObroNixViewModel, and offers the adapter wrapped in a dagger Provider.
 */
package app.velvitix;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class ModelFactoryAdapter implements ComponentFactory {
    private final ModelProvider factory;

    ModelFactoryAdapter(ModelProvider factory) {
        this.factory = factory;
    }

    @Override
    public BaseViewModel create(UiState state) {
        // The cast throws ClassCastException if handed any UiState other than an EditObroNixState.
        return createViewModel((EditObroNixState) state);
    }

    public EditObroNixViewModel createViewModel(EditObroNixState state) {
        return this.factory.createModel(state);
    }

    /**
     * Wraps this adapter in a Provider.
     */
    public static Provider asProvider(ModelProvider factory) {
        // The InstanceFactory hands back this same adapter on every get.
        return InstanceFactory.create(new ModelFactoryAdapter(factory));
    }
}
