/*
 * Builds an AutoclockSuggestionsViewModel from a suggestions state plus a TimeCardCallback and a
 * ClockNavigator taken from two injected providers. createPresenter asks each provider again on
 * every call, so each presenter gets whatever instances they hand out. newPresenter builds one
 * directly from values already in hand.
 */
package app.ui.split;

import javax.inject.Provider;

import app.clock2.ClockNavigator;

import app.di.timecard.TimeCardCallback;

import com.elvotec.crew.features.autoclock.suggestions.AutoclockSuggestionsViewModel;
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState;

/**
 * A creator is used to inject the factory constructor's parameters.
 */
public final class PresenterFactory {
    /**
     * Expected to yield a TimeCardCallback; any other type fails the cast in createPresenter.
     */
    private final Provider modelProvider;
    /**
     * Expected to yield a ClockNavigator.
     */
    private final Provider dataProvider;

    public PresenterFactory(Provider modelProvider, Provider dataProvider) {
        this.modelProvider = modelProvider;
        this.dataProvider = dataProvider;
    }

    public static PresenterFactory of(Provider modelProvider, Provider dataProvider) {
        return new PresenterFactory(modelProvider, dataProvider);
    }

    public static AutoclockSuggestionsViewModel newPresenter(ClockObroNixSuggestionsState clockObroNixSuggestionsState, TimeCardCallback timeCardCallback, ClockNavigator clockNavigator) {
        return new AutoclockSuggestionsViewModel(clockObroNixSuggestionsState, timeCardCallback, clockNavigator);
    }

    public AutoclockSuggestionsViewModel createPresenter(ClockObroNixSuggestionsState clockObroNixSuggestionsState) {
        return newPresenter(clockObroNixSuggestionsState, (TimeCardCallback) modelProvider.get(), (ClockNavigator) dataProvider.get());
    }

}
