/*
 * Pairs an ApiResponse with a Throwable cause, and keeps both private with no accessors.
 */
package errors

import api.ApiResponse

class ResponseFailure(
    private val response: ApiResponse,
    private val cause: Throwable
)
