package app.core.error

import com.elvotec.core.data.api.ApiErrorException
import com.google.gson.JsonElement
import okhttp3.Request
import okhttp3.Response

/**
 * Turns the server's error answers into [ApiErrorException] and reports failed requests.
 */
interface ApiErrorResolver {
    fun resolve(errorResponse: Response): ApiErrorException

    fun resolveBody(statusCode: Int, errorBody: JsonElement): ApiErrorException

    fun trackNetworkError(request: Request, error: Throwable)
}
