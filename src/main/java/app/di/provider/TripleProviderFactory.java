/*
 * Builds TimeOffsViewModel instances from a given state plus three dependencies fetched from
 * providers on every call: an EmployeeCache, a SettingsRepository and a TimeOffView.
 */
package app.di.provider;

import app.auth.storage.EmployeeCache;
import app.inject.Provider;
import app.timeoff.domain.SettingsRepository;

import timeoff.ui.TimeOffView;

public final class TripleProviderFactory {
    /**
     * Order matters: the first provider must yield an EmployeeCache, the second a
     * SettingsRepository and the third a TimeOffView, because createPresenter casts them in that
     * order.
     */
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    public TripleProviderFactory(Provider provider, Provider provider2, Provider provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public final TimeOffsViewModel createPresenter(TimeOffsState timeOffsState) {
        return newInstance(timeOffsState, (EmployeeCache) this.firstProvider.get(), (SettingsRepository) this.secondProvider.get(), (TimeOffView) this.thirdProvider.get());
    }

    public static TripleProviderFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new TripleProviderFactory(provider, provider2, provider3);
    }

    public static TimeOffsViewModel newInstance(TimeOffsState timeOffsState, EmployeeCache employeeCache, SettingsRepository settingsRepository, TimeOffView dispatcher) {
        return new TimeOffsViewModel(timeOffsState, employeeCache, settingsRepository, dispatcher);
    }
}
