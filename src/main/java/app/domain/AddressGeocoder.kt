/*
 * Turns a latitude and longitude into one address string with the Android Geocoder and emits it
 * through an RxJava Single. geocode chooses between a blocking lookup for API levels below 33
 * (TIRAMISU) and a listener-based lookup on 33 and above. Both paths ask for at most one result
 * and build the text with buildAddressLine. Each failure they catch reaches the subscriber as a
 * LocalizedError made from string resources, with the original exception as its cause when there
 * is one.
 */
package app.domain

import android.annotation.SuppressLint
import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.os.Build
import app.cache2.ErrorDetails
import app.model.LatLongCoordinate
import com.elvotec.core.domain.model.LocalizedError
import timber.log.Timber
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class AddressGeocoder(private val app: Application) {
    /**
     * A getter rather than a stored value, because Timber.tag applies only to the next log call,
     * so it must be called again on each use.
     */
    private val logger: Timber.Tree
        get() = Timber.tag("GetLocationName")

    /**
     * Wraps a geocoding failure in a LocalizedError with the geocode-failed title and message. The
     * cause is null when the listener reports only an error text.
     */
    private fun localizedError(originalException: Throwable?): Throwable {
        return LocalizedError(
            ErrorDetails(
                title = app.getString(R.string.error_title_geocode_failed),
                message = app.getString(R.string.error_message_geocode_failed),
            ),
            cause = originalException
        )
    }

    /**
     * Joins house number, street, locality and admin area with single spaces, skipping null or
     * empty parts. For example, "12", null, "Springfield" and "IL" give "12 Springfield IL", and
     * if every part is missing the result is an empty string.
     */
    private fun buildAddressLine(address: Address): String {
        return listOfNotNull(
            address.subThoroughfare.takeIf { !it.isNullOrEmpty() },
            address.thoroughfare.takeIf { !it.isNullOrEmpty() },
            address.locality.takeIf { !it.isNullOrEmpty() },
            address.adminArea.takeIf { !it.isNullOrEmpty() }
        ).joinToString(separator = " ")
    }

    public fun geocode(latLongCoordinate: LatLongCoordinate): Single<String> {
        // The listener overload of getFromLocation exists only from API 33, so older devices use
        // the deprecated blocking call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocodeAsync(latLongCoordinate)
        } else {
            geocodeLegacy(latLongCoordinate)
        }
    }

    @Suppress("DEPRECATION")
    private fun geocodeLegacy(latLong: LatLongCoordinate): Single<String> {
        // Wrapping the blocking lookup in Single.create lets the subscribeOn below run it on the
        // io scheduler instead of the subscriber's thread.
        return Single.create<String> { emitter ->
            try {
                val geocoder = Geocoder(app, Locale.US)
                val addresses = geocoder.getFromLocation(latLong.lat, latLong.lng, 1)
                // A null list fails the !! and an empty list makes first() throw, and both errors
                // land in the catch below.
                emitter.onSuccess(buildAddressLine(addresses!!.first()))
            } catch (e: Exception) {
                logger.w("Geocoder failed to retrieve addresses: ${e.message}")
                emitter.onError(localizedError(e))
            }
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    @SuppressLint("NewApi")
    private fun geocodeAsync(latLong: LatLongCoordinate): Single<String> {
        // Unlike the legacy path there is no subscribeOn here, because the listener delivers the
        // result and completes the emitter.
        return Single.create<String> { emitter ->
            try {
                val geocoder = Geocoder(app, Locale.US)
                geocoder.getFromLocation(
                    latLong.lat,
                    latLong.lng,
                    1,
                    object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            try {
                                // An empty list makes first() throw NoSuchElementException, which
                                // becomes the localized error instead of escaping the callback.
                                emitter.onSuccess(buildAddressLine(addresses.first()))
                            } catch (e: NoSuchElementException) {
                                logger.w("Geocoder address results is empty: ${e.message}")
                                emitter.onError(localizedError(e))
                            }
                        }

                        override fun onError(errorMessage: String?) {
                            logger.w("Geocoder failed to retrieve addresses: $errorMessage")
                            // Only a message is given here, so the localized error has no cause.
                            emitter.onError(localizedError(null))
                        }
                    }
                )
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException thrown directly by getFromLocation is caught here,
                // such as for latitude or longitude out of range.
                logger.w("Geocoder failed to retrieve addresses: ${e.message}")
                emitter.onError(localizedError(e))
            }
        }
    }
}
