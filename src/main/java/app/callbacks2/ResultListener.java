/*
 * Adds to Navigator one call that opens selfie capture for a check-in photo destination.
 */
package app.callbacks2;

import app.navigation.Navigator;

import selfie.nav.CheckInPhotoDestination;

public interface ResultListener extends Navigator {

    void openSelfieCapture(CheckInPhotoDestination destination);
}
