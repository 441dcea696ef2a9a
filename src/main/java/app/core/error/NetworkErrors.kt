package app.core.error

import com.elvotec.core.data.api.ApiErrorException
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * This is broader than isUnreachable because it also matches any other SocketException.
 */
inline val Throwable.isConnectionError: Boolean
    get() = this is ConnectException || this is SocketException || this is UnknownHostException || this is SocketTimeoutException

/**
 * Only ApiErrorException carries a status code, so other throwables never count as 404.
 */
inline val Throwable.isNotFound: Boolean
    get() = this is ApiErrorException && this.httpStatusCode == 404

inline val Throwable.isUnreachable: Boolean
    get() = this is ConnectException || this is UnknownHostException || this is SocketTimeoutException

inline val Throwable.isUnauthorized: Boolean
    get() = this is ApiErrorException && this.httpStatusCode == 401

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
