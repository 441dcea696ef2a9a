/*
 * Turns failed API responses into ApiErrorException values and reports HTTP and network errors to
 * analytics. resolve parses the response body as an ErrorBody, sends an api_error event for 4xx
 * and 5xx codes, then builds the exception. resolveBody parses an already-read JSON element and
 * tracks nothing. A body that fails to parse becomes null, which gives error code 0 and an empty
 * message.
 */
package data.network

import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.config.ErrorBody
import app.core.error.ApiErrorResolver
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.elvotec.core.data.api.ApiErrorException
import okhttp3.Request
import okhttp3.Response

public class ApiErrorResolverImpl(
  private val gson: Gson,
  private val analyticsTracker: AnalyticsTracker
) : ApiErrorResolver {

  /**
   * Builds the [ApiErrorException] from the message, field hints and error code of the body.
   */
  private fun buildApiError(errorBody: ErrorBody?, code: Int): ApiErrorException {
    var errorMessage = ""

    val apiError: ApiErrorException = if (errorBody == null) {
      timber.log.Timber.w("No error data returned")
      ApiErrorException(code, 0, errorMessage)
    } else {
      if (!errorBody.field_hints.isNullOrEmpty()) {
        val map = errorBody.field_hints!!
        // Each hint value becomes its own bullet lines and the results are joined with no
        // separator; values that are neither strings nor lists add nothing.
        errorMessage += map.values.joinToString("") { formatFieldHint(it) }
      }

      // With message "Invalid" and hints {email: "bad"}, the result is "Invalid\n- bad"; with no
      // message it is just "\n- bad".
      val message = errorBody.message
      if (!message.isNullOrEmpty()) {
        errorMessage = if (errorMessage.isEmpty()) {
          message
        } else {
          message + errorMessage
        }
      }

      // elvotec_code wins over error_code. Neither present gives 0.
      val errorCode = when {
        errorBody.elvotec_code != null -> errorBody.elvotec_code!!
        errorBody.error_code != null -> errorBody.error_code!!
        else -> 0
      }

      ApiErrorException(code, errorCode, errorMessage)
    }
    return apiError
  }

  private fun formatFieldHint(value: Any) = when (value) {
    is String -> "\n- $value"
    is List<*> -> {
      // ["a", "b"] gives "\n- a\n- b"; an empty list still gives "\n- " because the prefix is
      // always written.
      value.joinToString(prefix = "\n- ", separator = "\n- ")
    }
    else -> ""
  }

  /**
   * Transform the error body into a [Map]
   * to be consumed by [AnalyticsTracker]
   */
  private fun ErrorBody?.toAnalyticsMap(): MutableMap<String, Any> {
    val map = LinkedHashMap<String, Any>()

    if (this == null) return map

    this.type?.let { type ->
      map["type"] = type
    }

    this.message?.let { message ->
      map["message"] = message
    }

    when {
      // Only one code is recorded, with the same priority as in buildApiError.
      this.elvotec_code != null -> map["elvotec_code"] = this.elvotec_code.toString()
      this.error_code != null -> map["error_code"] = this.error_code.toString()
    }

    // Lists keep only their first element, so {email: ["bad", "worse"], age: 3} gives "email:bad,
    // age:3".
    this.field_hints?.let { hints ->
      map["field_hints"] = hints.entries.joinToString(", ") { (key, value) ->
        val hintValue = when (value) {
          is List<*> -> value.firstOrNull() ?: ""
          else -> value.toString()
        }
        "$key:$hintValue"
      }
    }

    return map
  }

  private fun Response.trackHttpError(errorBody: ErrorBody?) {
    // Responses outside 400 to 599 are still resolved but not reported.
    if (code in 400..599) {

      val body = errorBody.toAnalyticsMap()

      body.put("status_code", code.toString())
      body.put("path", request.url.encodedPath)
      body.put("method", request.method)

      val event = AnalyticsEvent(name = "api_error", props = body)
      analyticsTracker.track(event)
    }
  }

  override fun resolve(errorResponse: Response) : ApiErrorException {
    val body = errorResponse.body
      ?.runCatching {
        gson.fromJson(this.string(), ErrorBody::class.java)
      }?.getOrNull()

    errorResponse.trackHttpError(body)

    return buildApiError(body, errorResponse.code)
  }

  override fun resolveBody(statusCode: Int, errorBody: JsonElement) : ApiErrorException {
    val body = runCatching {
      gson.fromJson(errorBody, ErrorBody::class.java)
    }.getOrNull()

    return buildApiError(body, statusCode)
  }

  /**
   * A null error message is sent as an empty string.
   */
  override fun trackNetworkError(request: Request, error: Throwable) {
    val properties = mapOf(
      "path" to request.url.encodedPath,
      "method" to request.method,
      "message" to (error.message.orEmpty())
    )

    val event = AnalyticsEvent(name = "api_network_error", props = properties)
    this.analyticsTracker.track(event)
  }
}
