package app.core.error

import com.elvotec.core.data.api.ApiErrorException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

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
