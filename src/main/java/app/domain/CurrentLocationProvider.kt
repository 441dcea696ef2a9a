/*
 * Gets the device location as an RxJava Single from the fused location client. getLocation first
 * checks the fine-location permission, then airplane mode. It then either reuses a recent
 * last-known fix or asks for a fresh high-accuracy one. A missing permission or airplane mode
 * gives a LocalizedError marked as not retryable.
 */
package app.domain

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import app.cache2.Duration2
import app.cache2.ErrorDetails
import app.core.device.isAirplaneModeOn
import app.geo.elapsedSince
import app.util.toSingle
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.core.domain.model.LocalizedError
import com.elvotec.crew.R
import io.reactivex.rxjava3.core.Single

class CurrentLocationProvider(private val app: Application) {

  private val fusedClient = LocationServices.getFusedLocationProviderClient(app)

  @SuppressLint("MissingPermission")
  fun getLocation(expiry: Duration2 = Duration2.ZERO): Single<Location> =
    when {
      ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) !=
        PackageManager.PERMISSION_GRANTED ->
        Single.error(
          LocalizedError(
            ErrorDetails(
              message = app.getString(R.string.error_permission_denied),
              canRetry = false
            )
          )
        )

      // A null result from isAirplaneModeOn counts as not being in airplane mode.
      app.isAirplaneModeOn() == true ->
        Single.error(
          LocalizedError(
            ErrorDetails(
              message = app.getString(R.string.error_message_network_unavailable),
              canRetry = false
            )
          )
        )

      // Only whole minutes count here. With expiry 5 min, a last fix 2 minutes old is returned,
      // while one 7 minutes old raises DataUnavailableError and falls back to a fresh fix. An
      // expiry of 30 s rounds to 0 and goes straight to a fresh fix. Other errors are rethrown.
      expiry.inWholeMinutes > 0 -> {
        val cts = CancellationTokenSource()
        fusedClient
          .lastLocation
          .toSingle { cts.cancel() }
          .flatMap { location ->
            when {
              isExpired(location, expiry) -> Single.error(DataUnavailableError)
              else -> Single.just(location)
            }
          }
          .onErrorResumeNext { ex ->
            when (ex) {
              is DataUnavailableError -> requestCurrentLocation()
              else -> throw ex
            }
          }
      }

      else -> requestCurrentLocation()
    }

  private fun isExpired(location: Location, expiry: Duration2) =
    elapsedSince(location.time) > expiry.inWholeMilliseconds

  @SuppressLint("MissingPermission")
  private fun requestCurrentLocation(): Single<Location> {
    val cts = CancellationTokenSource()
    // The token is passed to getCurrentLocation, and the block given to toSingle cancels it.
    return fusedClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cts.token).toSingle {
      cts.cancel()
    }
  }
}
