package com.elvotec.crew.timecards.presentation.photo;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import ui.f_2;
import ui.j_2;

public final class PhotoPresenterProvider implements ComponentFactory {
    private final PhotoPresenterFactory factory;

    /**
     * Package-private, so outside code goes through wrap.
     */
    PhotoPresenterProvider(PhotoPresenterFactory photoPresenterFactory) {
        this.factory = photoPresenterFactory;
    }

    public static j_2 wrap(PhotoPresenterFactory photoPresenterFactory) {
        return f_2.a(new PhotoPresenterProvider(photoPresenterFactory));
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        return createPresenter((ShowClockInPhotoViewModel.State) uiState);
    }

    public ShowClockInPhotoViewModel createPresenter(ShowClockInPhotoViewModel.State state) {
        return this.factory.get(state);
    }
}
