/*
 * Opens the selfie capture destination through NavigatorBase's destination call, attaching the
 * given check-in photo destination as its pending action.
 */
package app.navigation.presenters

import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.callbacks2.ResultListener
import selfie.nav.CheckInPhotoDestination
import selfie.nav.SelfieCaptureDestination

class SelfieCapturePresenter(private val navBus: NavView) : NavigatorBase(),
    ResultListener {

    override fun getNavigator() = navBus

    override fun openSelfieCapture(pendingSelfieCapture: CheckInPhotoDestination) = navigateToDestination(
        SelfieCaptureDestination(),
        pendingSelfieCapture
    )
}
