package app.core.error

import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Classifies the errors that network calls throw: no connection at all, or an HTTP status from the server.
 */
object NetworkErrors {
    /** The request never got an answer: no network, host unknown, refused, timed out or cut. */
    fun isConnectionError(e: Throwable): Boolean = e is IOException

    /** The server could not be reached at all. */
    fun isUnreachable(e: Throwable): Boolean =
        e is UnknownHostException || e is ConnectException || e is NoRouteToHostException

    fun isUnauthorized(e: Throwable): Boolean = (e as? HttpException)?.code() == 401

    fun isNotFound(e: Throwable): Boolean = (e as? HttpException)?.code() == 404
}
