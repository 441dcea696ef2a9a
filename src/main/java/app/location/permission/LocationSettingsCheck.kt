/*
 * Checks whether the device's location settings satisfy the request from RequestSource and
 * publishes the outcome as a ResultState. checkLocationSettings wraps the Play services settings
 * task in a Single. Success publishes Success(true), a resolvable RESOLUTION_REQUIRED error starts
 * the system resolution dialog, and any other error publishes Failure. After a resolution dialog,
 * the answer arrives later through handleActivityResult, which publishes Success with whether the
 * result was RESULT_OK.
 */
package app.location.permission

import android.app.Activity
import android.content.Intent
import app.callbacks.ActivityResultHandler
import timber.log.Timber as Logger
import app.permission.state.ResultState
import app.rx.ResultHandlerBuilder
import app.util.toSingle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse

class LocationSettingsCheck(
    private val requirements: RequestSource
) : ActivityResultHandler("LocationSettingsCheck") {

    companion object

    private val logger
        get() = Logger.tag("LocationSettingsCheck")

    /**
     * RESULT_OK publishes Success(true); a cancel or any other code publishes Success(false), not
     * Failure.
     */
    override fun handleActivityResult(activity: Activity, resultCode: Int, data: Intent?) {
        publish(ResultState.Success(resultCode == Activity.RESULT_OK, activity))
    }

    fun checkLocationSettings(activity: Activity) {
        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(requirements.request())
        val single = task.toSingle()

        val handlerBuilder = ResultHandlerBuilder<LocationSettingsResponse>()
        handlerBuilder.onResult {
            publish(ResultState.Success(true, activity))
        }
        handlerBuilder.onError {
            // Only RESOLUTION_REQUIRED is treated as resolvable. The cast assumes such errors are
            // ResolvableApiException, and a failing cast or start is caught and published as
            // Failure.
            if (it is ApiException && it.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    (it as ResolvableApiException).startResolutionForResult(activity, 12)
                    // Nothing is published yet: handleActivityResult publishes when the user answers.
                } catch (error: Throwable) {
                    logger.e(error)
                    publish(ResultState.Failure(error))
                }
            } else {
                logger.e(it)
                publish(ResultState.Failure(it))
            }
        }

        // The handlers are read only after both onResult and onError have been registered above,
        // so subscribing uses both.
        val onResult = handlerBuilder.resultHandler
            ?: throw IllegalStateException("onResult was not invoked to provide a handler")
        val onError = handlerBuilder.errorHandler
        if (onError != null) {
            single.subscribe(onResult, onError)
        } else {
            single.subscribe(onResult)
        }
    }
}
