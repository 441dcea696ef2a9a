package app.velvitix;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import ui.FactoryProvider;
import ui.ProviderFactories;

/**
 * Adapts ModelProvider to ComponentFactory so the view model can be built from a generic UiState.
 */
public final class ModelFactoryAdapter implements ComponentFactory {
    private final ModelProvider factory;

    ModelFactoryAdapter(ModelProvider factory) {
        this.factory = factory;
    }

    @Override
    public BaseViewModel create(UiState state) {
        return createViewModel((EditObroNixState) state);
    }

    public EditObroNixViewModel createViewModel(EditObroNixState state) {
        return this.factory.createModel(state);
    }

    /**
     * Wraps this adapter in a FactoryProvider.
     */
    public static FactoryProvider asProvider(ModelProvider factory) {
        return ProviderFactories.of(new ModelFactoryAdapter(factory));
    }
}
