/*
 * Adapts PresenterFactory to the ComponentFactory interface, turning a UiState into an
 * AutoclockSuggestionsViewModel. create wraps one new instance in a Dagger InstanceFactory, so
 * that provider hands back the same SuggestionsProvider each time.
 */
package app.ui.split;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import com.elvotec.crew.features.autoclock.suggestions.AutoclockSuggestionsViewModel;
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

/**
 * A creator is used to inject the factory constructor's parameters.
 */
public final class SuggestionsProvider implements ComponentFactory {
    private final PresenterFactory presenterFactory;

    /**
     * Package-private, so outside code goes through create.
     */
    SuggestionsProvider(PresenterFactory presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    public static Provider create(PresenterFactory presenterFactory) {
        return InstanceFactory.create(new SuggestionsProvider(presenterFactory));
    }

    /**
     * uiState must be a ClockObroNixSuggestionsState; any other type throws
     * ClassCastException.
     */
    @Override // ComponentFactory
    public BaseViewModel createViewModel(UiState uiState) {
        return createPresenter((ClockObroNixSuggestionsState) uiState);
    }

    public AutoclockSuggestionsViewModel createPresenter(ClockObroNixSuggestionsState clockObroNixSuggestionsState) {
        // Each call builds a new presenter through the factory, which fetches its dependencies
        // from its providers.
        return presenterFactory.createPresenter(clockObroNixSuggestionsState);
    }

}
