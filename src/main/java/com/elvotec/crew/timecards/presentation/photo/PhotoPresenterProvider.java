/*
 * Adapts PhotoPresenterFactory to ComponentFactory. wrap packs one adapter into a dagger
 * InstanceFactory, and create narrows the generic UiState to the photo State before delegating to
 * the factory.
 */
package com.elvotec.crew.timecards.presentation.photo;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PhotoPresenterProvider implements ComponentFactory {
    private final PhotoPresenterFactory factory;

    PhotoPresenterProvider(PhotoPresenterFactory photoPresenterFactory) {
        this.factory = photoPresenterFactory;
    }

    public static Provider wrap(PhotoPresenterFactory photoPresenterFactory) {
        // InstanceFactory hands out this same adapter instance on every request.
        return InstanceFactory.create(new PhotoPresenterProvider(photoPresenterFactory));
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        // Any UiState that is not a ShowClockInPhotoViewModel.State throws ClassCastException
        // here.
        return createPresenter((ShowClockInPhotoViewModel.State) uiState);
    }

    public ShowClockInPhotoViewModel createPresenter(ShowClockInPhotoViewModel.State state) {
        return this.factory.get(state);
    }
}
