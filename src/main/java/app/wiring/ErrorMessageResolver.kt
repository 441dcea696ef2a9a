package app.wiring

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import app.cache.ErrorDetailsResolver
import app.cache.ErrorStrings
import app.cache2.ErrorDetails
import app.core.error.isConnectionError
import app.geo.NumberRounder
import com.elvotec.core.data.api.ApiErrorException
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.core.domain.model.LocalizedError
import com.elvotec.crew.features.projects.presentation.geofences.OverlappingRadiusError
import io.reactivex.rxjava3.exceptions.CompositeException
import java.net.HttpURLConnection

/**
 * Resolves an error [Throwable] into localized [ErrorDetails] using Android string resources.
 *
 * Handles the following error categories:
 * - [OverlappingRadiusError] → specific overlap message with radius
 * - [CompositeException] → unwraps the first resolvable cause
 * - [LocalizedError] → delegates directly to the error's own [ErrorDetails]
 * - Connection/network errors → generic connectivity message
 * - [ApiErrorException] → the server's error message for known status codes, else a generic error
 * - [DataUnavailableError] → generic error
 *
 * Falls back to a generic error result for unknown error types.
 */
class ErrorMessageResolver(private val context: Context) : ErrorDetailsResolver {

    /**
     * Holds the application context rather than the Application so the resolver is bound to the
     * process-wide context.
     */
    constructor(app: Application) : this(app.applicationContext)

    // Known HTTP status codes that may contain server-provided messages worth displaying
    companion object {
        // Status codes outside this set always get the generic message, even when the server sends
        // text.
        private val knownStatusCodes = setOf(
            HttpURLConnection.HTTP_BAD_REQUEST,
            HttpURLConnection.HTTP_UNAUTHORIZED,
            HttpURLConnection.HTTP_FORBIDDEN,
            HttpURLConnection.HTTP_NOT_FOUND,
            HttpURLConnection.HTTP_UNAVAILABLE,
        )
    }

    /**
     * The strings are read once, when the resolver is built, so the generic texts follow the
     * context's configuration at that time.
     */
    private val fallbackDetails = ErrorDetails(
        title = str(ErrorStrings.genericTitle),
        message = str(ErrorStrings.genericMessage),
        isSettingsRelated = false,
        canRetry = false,
    )

    private fun str(@StringRes resId: Int): String = context.getString(resId)

    /**
     * Branches are checked in order, and a throwable matching several gets the earliest one. Null
     * means "no match", so composite children can be tried in turn.
     */
    private fun resolveDetails(e: Throwable): ErrorDetails? {
        // 1. Specific geofence radius error
        if (e is OverlappingRadiusError) {
            return ErrorDetails(
                title = str(ErrorStrings.overlappingRadiusTitle),
                message = context.getString(ErrorStrings.overlappingRadiusMessage, NumberRounder.round(e.radius)),
            )
        }

        // 2. CompositeException — unwrap and resolve the first child that produces a result
        if (e is CompositeException) {
            // Children are tried in list order, and nested composites recurse. An empty list
            // yields null, and resolve then returns the generic details.
            for (child in e.exceptions) {
                resolveDetails(child)?.let { return it }
            }
            // No child resolved to details
            return null
        }

        // 3. Domain errors that carry user-facing details directly
        if (e is LocalizedError) return e.details

        // 4. Connection / socket errors — show generic network message with retry option
        if (e.isConnectionError) {
            // Unlike fallbackDetails, this enables the dialog, retry and close buttons.
            return ErrorDetails(
                title = str(ErrorStrings.networkErrorTitle),
                message = str(ErrorStrings.networkErrorMessage),
                isSettingsRelated = true,
                canRetry = true,
                isOffline = true,
            )
        }

        // 5. HTTP API errors — use the server's error message or the generic error
        if (e is ApiErrorException) {
            val serverMessage = e.errorMessage
            // Show the server's message only for known status codes and when it is not empty
            if (e.httpStatusCode !in knownStatusCodes || serverMessage.isEmpty()) {
                return fallbackDetails
            }
            // Only the message changes. The generic title and the disabled dialog and retry flags
            // carry over.
            return fallbackDetails.copy(message = serverMessage)
        }

        // 6. Data unavailability
        if (e is DataUnavailableError) return fallbackDetails

        // 7. Unknown error types — return null to use the caller's default fallback
        return null
    }

    /**
     * Never returns null; unmatched errors get the generic details.
     */
    override fun resolve(error: Throwable): ErrorDetails = resolveDetails(error) ?: fallbackDetails
}
