package app.callbacks2;

import navigation.Navigator;

import selfie.nav.CheckInPhotoDestination;

public interface ResultListener extends Navigator {

    /**
     * Adds a check-in photo overload alongside the navigation methods inherited from Navigator.
     */
    void navigateTo(CheckInPhotoDestination destination);
}
