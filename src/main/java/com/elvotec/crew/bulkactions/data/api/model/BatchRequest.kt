package com.elvotec.crew.bulkactions.data.api.model

/**
 * Batch request wrapper. Contains list of sub requests, each request path and body.
 */
class BatchRequest(
    val requests: List<Request>,
) {
    /**
     * Single request as a part of the batch request.
     */
    class Request private constructor(
        val path: String,
        val method: String,
        val body: Any?,
    ) {
        /**
         * The constructor is private, so these factories are the only way to build a Request. GET
         * and DELETE never carry a body, and only POST accepts a null one.
         */
        companion object {
            fun get(path: String) = Request(path, "GET", null)
            fun delete(path: String) = Request(path, "DELETE", null)
            fun post(path: String, body: Any?) = Request(path, "POST", body)
            fun patch(path: String, body: Any) = Request(path, "PATCH", body)
            fun put(path: String, body: Any) = Request(path, "PATCH", body) // Sent with the PATCH method
        }
    }
}
