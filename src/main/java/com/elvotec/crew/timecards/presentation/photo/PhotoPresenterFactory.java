/*
 * Builds ShowClockInPhotoViewModel instances that need a caller-supplied initial State plus three
 * injected dependencies. The providers are stored at construction, and get combines the given
 * state with a get() from each provider before calling newInstance.
 */
package com.elvotec.crew.timecards.presentation.photo;

import data.network.ApiClientModule;

import app.clock2.ClockNavigator;

import android.app.Application;

public final class PhotoPresenterFactory {
    /**
     * The providers are raw, and get casts their results, so a provider yielding the wrong type
     * fails with ClassCastException only when get runs.
     */
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider dependencyProvider;

    public PhotoPresenterFactory(javax.inject.Provider applicationProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider dependencyProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static PhotoPresenterFactory create(javax.inject.Provider applicationProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider dependencyProvider) {
        return new PhotoPresenterFactory(applicationProvider, repositoryProvider, dependencyProvider);
    }

    /**
     * Takes every dependency directly, so a view model can be built without any providers.
     */
    public static ShowClockInPhotoViewModel newInstance(ShowClockInPhotoViewModel.State initialState, Application application, ApiClientModule photoRepository, ClockNavigator photoNavigator) {
        return new ShowClockInPhotoViewModel(initialState, application, photoRepository, photoNavigator);
    }

    public ShowClockInPhotoViewModel get(ShowClockInPhotoViewModel.State initialState) {
        return newInstance(initialState, (Application) this.applicationProvider.get(), (ApiClientModule) this.repositoryProvider.get(), (ClockNavigator) this.dependencyProvider.get());
    }
}
