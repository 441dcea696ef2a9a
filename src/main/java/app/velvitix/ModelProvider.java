/*
 * Pairs each EditObroNixState with a navigator to make a view model; createModel asks the held
 * Provider for that navigator at call time, while the static create takes one directly.
 */
package app.velvitix;

import javax.inject.Provider;

import app.obronix.ObroNixNavigator;

/**
 * Builds EditObroNixViewModel instances, taking the navigator from an injected provider.
 */
public final class ModelProvider {
    private final Provider provider;

    public ModelProvider(Provider provider) {
        this.provider = provider;
    }

    public EditObroNixViewModel createModel(EditObroNixState state) {
        // provider.get() runs on every call and its result is cast to ObroNixNavigator, so a
        // provider of another type fails here.
        return create(state, (ObroNixNavigator) this.provider.get());
    }

    public static EditObroNixViewModel create(EditObroNixState state, ObroNixNavigator navigator) {
        return new EditObroNixViewModel(state, navigator);
    }

    public static ModelProvider of(Provider provider) {
        return new ModelProvider(provider);
    }
}
