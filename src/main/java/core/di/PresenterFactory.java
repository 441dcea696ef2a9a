/*
 * Dagger factory that, despite its name, builds a TimeSummaryFragment from a
 * SignOffHoursResultPublisher, a scheduler provider and a ComposeNavigation. The three are stored
 * as providers, and a new fragment is made on each get.
 */
package core.di;

import app.navigation2.ComposeNavigation;

import results.SignOffHoursResultPublisher;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider schedulerProvider;
    private final javax.inject.Provider settingsProvider;

    public PresenterFactory(javax.inject.Provider repositoryProvider, javax.inject.Provider schedulerProvider, javax.inject.Provider settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PresenterFactory create(javax.inject.Provider repositoryProvider, javax.inject.Provider schedulerProvider, javax.inject.Provider settingsProvider) {
        return new PresenterFactory(repositoryProvider, schedulerProvider, settingsProvider);
    }

    /**
     * The parameter names differ from their types: repository is the publisher and settings is the
     * navigation. Only mainScheduler stays a javax.inject.Provider.
     */
    public static TimeSummaryFragment newInstance(SignOffHoursResultPublisher repository, javax.inject.Provider mainScheduler, ComposeNavigation settings) {
        return new TimeSummaryFragment(repository, mainScheduler, settings);
    }

    // The scheduler provider itself is passed on, not its value.
    @Override
    public TimeSummaryFragment get() {
        return newInstance((SignOffHoursResultPublisher) repositoryProvider.get(), schedulerProvider, (ComposeNavigation) settingsProvider.get());
    }
}
